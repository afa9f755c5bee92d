/*
 * Asks the repository how many matches the current keywordInput has and stores the number as a
 * Long in searchResultsCount. A failure is only logged and leaves the previous count in place.
 */
package app.search

import android.util.Log
import app.data.Result
import app.ui.util.normalizeArabic

class SearchResultsCountLoader(private val viewModel: BookSearchViewModel) {
    suspend operator fun invoke() {
        viewModel.userId?.let {
            Log.e("getSearchResultsCount", "$it")
            Log.e("getSearchResultsCount", "${viewModel.keywordInput.value?.normalizeArabic()}")
            // A null keyword is sent as an empty string rather than skipping the request.
            when (val result = viewModel.repository.textSearchCount(viewModel.keywordInput.value?.normalizeArabic() ?: "", it)) {
                is Result.Failure -> {
                    Log.e("responses", "Failure: ${result.exception}")
                }
                is Result.Success -> {
                    Log.e("responses", "Success: ${result.content}")
                    val count = result.content
                    viewModel.searchResultsCount.value = count.toLong()
                }
            }
        }
    }
}
