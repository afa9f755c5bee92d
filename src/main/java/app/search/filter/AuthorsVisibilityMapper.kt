/*
 * Maps a filter scope to View.VISIBLE for AUTHORS and View.GONE for every other scope.
 */
package app.search.filter

import android.view.View
import androidx.arch.core.util.Function
import app.reader.model.FilterScope

class AuthorsVisibilityMapper : Function<FilterScope, Int> {

    override fun apply(input: FilterScope): Int {
        return if (input === FilterScope.AUTHORS) View.VISIBLE else View.GONE
    }
}
