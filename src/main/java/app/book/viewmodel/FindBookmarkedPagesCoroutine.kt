/*
 * Searches the current book's pages for the Arabic-normalized query, with true as the third
 * argument, on the IO dispatcher, and publishes the matches into bookmarkedPages.
 */
package app.book.viewmodel

import app.data.Result
import app.ui.util.normalizeArabic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookViewModel.findBookmarkedPagesCoroutine(query: String) {
    bookmarkedPages.value = withContext(Dispatchers.IO) {
        // A failed search yields an empty list, so observers cannot tell a failure from no
        // matches.
        when (val result = bookInteractions.findBookPages(normalizeArabic(query), getCurrentBookId(), true)) {
            is Result.Success -> ArrayList(result.content)
            is Result.Failure -> ArrayList()
        }
    }
}
