/*
 * Exposes the loaded keywords, the keyword chosen for editing and the result of the last delete as
 * LiveData for the fragment. Loading and deleting run in viewModelScope and stop when the view
 * model is cleared.
 */
package app.search.keywords

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.interactions.SearchInteractions
import app.reader.model.KeywordType
import app.reader.model.SearchKeyword
import kotlinx.coroutines.launch

class SavedResultsViewModel(val searchInteractions: SearchInteractions) : ViewModel() {
  val keywordsLiveData = MutableLiveData<List<SearchKeyword>>()
  val selectedKeywordLiveData = MutableLiveData<SearchKeyword>()
  val deleteResultLiveData = MutableLiveData<Result<String>>()

  fun getAllSearchUserKeyword(userLibraryMode: Boolean) {
    viewModelScope.launch {
      keywordsLiveData.value = searchInteractions.getAllSearchKeyword(KeywordType.USER_KEYWORD, userLibraryMode)
    }
  }

  /**
   * The index refers to the current keywordsLiveData list. If no list is loaded, nothing happens.
   * After a delete the list is fetched again, so indexes match the rows.
   */
  fun deleteSearch(keywordIndex: Int, userLibraryMode: Boolean) {
    viewModelScope.launch {
      keywordsLiveData.value
          ?.let {
            deleteResultLiveData.value =
                searchInteractions.deleteSearchKeyword(keyword = it[keywordIndex], userLibraryMode)
            keywordsLiveData.value = searchInteractions.getAllSearchKeyword(KeywordType.USER_KEYWORD, userLibraryMode)
          }
    }
  }
}
