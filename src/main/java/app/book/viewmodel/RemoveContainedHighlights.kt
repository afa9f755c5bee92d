/*
 * Deletes the current page's highlights that lie fully inside a selected range, taking them from
 * PageAdapter.pageBookmarks. When the user is logged in and connected, each successful local
 * removal launches a separate server removal with the ids it returns. isSearchVisible is set to
 * true whether or not the page had highlights.
 */
package app.book.viewmodel

import app.util.NetworkUtil
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.ketabonline.R
import kotlinx.coroutines.launch

suspend fun BookViewModel.removeContainedHighlights(start: Int, end: Int) {
    val bookmarks = PageAdapter.pageBookmarks[getCurrentPageId()] ?: run {
        isSearchVisible.value = true
        return
    }

    // Highlights lying completely inside the selected range
    val inRangeBookmarks = bookmarks.filter {
        // Partial overlaps are kept: with start 10 and end 50, a highlight at 12..40 is removed
        // but one at 5..20 is not.
        start <= it.start && it.end <= end
    }


    inRangeBookmarks.forEach { bookmark ->
        Log.e("removeHighlights", "${bookmark.bookId} -> ${bookmark.universalId} ")
        val response = bookInteractions.removeHighlight(bookmark.id)
        when (response) {
            is app.data.Result.Success -> {
                val bId = response.content.bookId
                // A missing universalId becomes -1 before it is sent to the server.
                val uId = response.content.universalId ?: -1L
                Log.e("removeHighlight", "$bId -> $uId ")
                if (applicationPreferences.Session().isLoggedIn && NetworkUtil.isConnected()) {
                    applicationPreferences.Session().token?.let { token ->
                        viewModelScope.launch {
                            removeHighlightFromServer(token, bId, uId)
                        }
                    }
                } else if (applicationPreferences.Session().isLoggedIn) {
                    showError(R.string.noInternetConnection)
                }

                Log.d(
                    "highlight",
                    "removed id:${bookmark.id} successfully"
                )
            }

            is app.data.Result.Failure -> {
                response.exception.printStackTrace()
                Log.d("highlight", "remove id:${bookmark.id} failed")
            }
        }

    }
    isSearchVisible.value = true
}
