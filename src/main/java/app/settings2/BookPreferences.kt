/*
 * Stores reader display settings in the private SharedPreferences file "book_preferences": page
 * transition, text size, colors, brightness and highlight color, plus the current and downloading
 * book ids. Per-book values use keys built from the book id. Both isShowDiacritics and the inner
 * BookIndexPreferences build such keys, and BookIndexPreferences returns the outer file instead of
 * opening its own.
 */
package app.settings2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.util.PreferenceDelegate
import app.ui.util.PreferenceProvider
import app.ui.util.StringPrefGetter
import app.ui.util.StringPrefSetter
import app.ui.util.booleanPreference
import app.ui.util.intPreference
import app.ui.util.longPreference
import com.ketabonline.R

/**
 *  for book screen
 */
class BookPreferences(val context: Context) : PreferenceProvider {

    override val preferences: SharedPreferences
        get() = context.getSharedPreferences("book_preferences", Context.MODE_PRIVATE)

    val currentBook by longPreference("current_book", 1)

    // Number of available book text sizes
    val textSizeSteps = 4

    /**
     * String preference defaulting to "HORIZONTAL", built from explicit getter and setter objects
     * rather than a typed helper.
     */
    var pageTransition by PreferenceDelegate(
            key = "page_transition",
            defaultValue = "HORIZONTAL",
            getter = StringPrefGetter,
            setter = StringPrefSetter
    )

    var bookTextSizeIndex by intPreference("book_text_size_index", 2)

    var bookBackgroundColor by intPreference("book_background_color", Color.WHITE)

    var bookTextColor by intPreference("book_foreground_color", Color.BLACK)

    val downloadBookId by longPreference("book_download_id", 0L)

    /**
     * The default color is resolved from R.color.purpley_two through the context once, when this
     * instance is constructed.
     */
    var recentHighlightColor by intPreference(
            "recent_highlight_color",
            ContextCompat.getColor(context, R.color.purpley_two)
    )

    var brightnessLevel by intPreference("brightness_level", -1)

    val sessionStartTime by longPreference("book_session_start", 0L)

    fun getRecentHighlightColor2() = recentHighlightColor

    /**
     * Whether in-book search results keep the page's diacritics: as the current book shows them.
     */
    val normalizeSearchKeyword: LiveData<Boolean>
        get() = MutableLiveData(isShowDiacritics(currentBook))

    /**
     * The key is the id followed by "-show_diacritics", so book 42 reads "42-show_diacritics". An
     * unset key counts as showing diacritics.
     */
    fun isShowDiacritics(bookId: Long): Boolean {
        return preferences.getBoolean("$bookId-show_diacritics", true)
    }

    /**
     * Scoped to one book: bookIndexOk reads "book_index_checked_<id>" and stays false until that
     * key is written.
     */
    inner class BookIndexPreferences(val bookId: Long) : PreferenceProvider {

        override val preferences: SharedPreferences
            get() = this@BookPreferences.preferences

        val bookIndexOk by booleanPreference("book_index_checked_$bookId", false)

    }

}
