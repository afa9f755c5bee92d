/*
 * Maps a filter scope to localized heading text: the authors heading for AUTHORS and the
 * categories heading for anything else, including null.
 */
package app.search.filter

import android.provider.Settings
import androidx.arch.core.util.Function
import app.reader.model.FilterScope
import app.ui.util.ContextHolder
import com.ketabonline.R

class FilterTitleMapper : Function<FilterScope, String> {

    override fun apply(input: FilterScope?): String {
        // Throws if ContextHolder.appContext has not been set.
        val deviceContext = ContextHolder.appContext!!
        Settings.Secure.getString(deviceContext.contentResolver, Settings.Secure.ANDROID_ID)

        val titleResource: Int =
            if (input === FilterScope.AUTHORS)
                R.string.all_authors
            else R.string.all_categories

        val ctx = ContextHolder.appContext!!
        return ctx.resources.getString(titleResource)
    }
}
