/*
 * Fetches a further batch of results for a keyword from a given position and hands it to the view
 * model. invoke does nothing until userId is set. A non-null result is wrapped in
 * MoreSearchResults.
 */
package app.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.data.Result
import app.reader.model.Page
import app.ui.util.normalizeArabic

class LoadMoreSearchLoader(private val viewModel: BookSearchViewModel, private val keyword: String, private val page  : Int) {
    suspend operator fun invoke() {
        Log.e("loadMoreSearch", "loadMoreSearch")
        viewModel.userId?.let {
            Log.e("loadMoreSearch", "$it")
            when (val result = viewModel.repository.loadMoreSearch.bookRepository.roomBookDataSource.loadMoreSearch(keyword.normalizeArabic(), it, page)) {
                is Result.Failure -> {
                    Log.e("responses", "Failure: ${result.exception}")
                }
                is Result.Success -> {
                    Log.e("responses", "success: ${result.content}")
                    // setValue needs the main thread, which viewModelScope's default dispatcher
                    // provides when this runs from loadMoreSearchResults.
                    result.content?.let { viewModel.moreSearchResults.value = MoreSearchResults(MutableLiveData(it)) }
                }
            }
        }
    }
}
