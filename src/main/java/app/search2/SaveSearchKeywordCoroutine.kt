/*
 * Builds a SearchKeyword from the view model's last keyword, tab filters, offline flag and book
 * count, then stores it through searchInteractions. A keyword held in savedKeyword is handled
 * first. Next, a stored user keyword with the same text, type and locality is either edited or
 * reported as a duplicate failure. Otherwise the keyword is saved.
 */
package app.search2

import android.database.sqlite.SQLiteConstraintException
import app.data.Result
import app.reader.model.FilterItem
import app.reader.model.KeywordType
import app.reader.model.SearchKeyword
import java.util.Calendar

class SaveSearchKeywordCoroutine(private val viewModel: SearchViewModel, private val recent: Boolean) {
    suspend fun run() {
        // The recent flag picks the keyword type and also decides whether a match is edited and
        // whether the recent list reloads.
        val keywordType = if (recent) KeywordType.RECENT_KEYWORD else KeywordType.USER_KEYWORD
        val keywordText = viewModel.lastKeyword.getValue() ?: ""
        val tabs: List<app.search.filter.FilterItem>? = viewModel.tabItems
        // Null tab items give an empty filter; each tab's id, content and scope map to one
        // FilterItem.
        val tabTitleScopes =
            tabs?.map { FilterItem(id= it.id,
                                   title = it.content,
                                   filterScope = it.scope) } ?: emptyList()
        val keyword = SearchKeyword(text = keywordText,
                                    filter = tabTitleScopes,
                                    keywordType = keywordType,
                                    isLocalSearch = viewModel.offlineMode,
                                    booksCount = viewModel.booksCount,
                                    createDate = Calendar.getInstance().time)

        // A keyword held in savedKeyword stops the save. In user mode it is cleared and edited
        // into the new one; in recent mode nothing happens.
        viewModel.savedKeyword.getValue()?.let { prevKeyword ->
            if (!recent) {
                // Updating user keyword
                viewModel.savedKeyword.setValue(null)
                val result = viewModel.searchInteractions.editSearchKeyword(prevKeyword, keyword)
                viewModel.keywordResult.setValue(result)
            }
            return
        }

        // Searching if the keyword is already saved in the DB; a match is only used for user keywords
        val tempKeyword = viewModel.searchInteractions.getSearchKeywordFiltered.search(
            keyword.text,
            keyword.keywordType,
            keyword.isLocalSearch)?.takeIf { !recent }
        if (tempKeyword != null) {
            // Keyword is registered
            if (tempKeyword != keyword) {
                // Update the registered element
                val result =
                    viewModel.searchInteractions.editSearchKeyword(tempKeyword,
                                                                                                   keyword)
                viewModel.keywordResult.setValue(result)
            } else {
                // The same keyword is already saved
                viewModel.searchResults.setValue(
                    Result.Failure(
                        content = KeywordType.USER_KEYWORD,
                        exception = SQLiteConstraintException(),
                    )
                )
            }
            // Both branches return, so a matched user keyword is never inserted a second time.
            return
        }

        // Reached by every recent save and by user saves with no match; the outcome goes to
        // searchResults.
        viewModel.searchResults.setValue(
            viewModel.searchInteractions.saveSearchKeyword(keyword)
        )

        // Only recent saves reload the recent keyword list for the current offline mode.
        if (recent) {
            viewModel.categoryResults.setValue(
                viewModel.searchInteractions.getAllSearchKeyword(
                    KeywordType.RECENT_KEYWORD, viewModel.offlineMode))
        }
    }
}
