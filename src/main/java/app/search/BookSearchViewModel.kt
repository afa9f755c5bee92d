/*
 * Runs keyword searches over a book's pages for the user in userId and keeps the recent-keyword
 * list in LiveData. Setting keywordInput drives bookSearchPagesList through switchMap, which runs
 * findBookPages on the IO dispatcher with isLoading set true before and false after. A search with
 * results and a keyword longer than two characters saves the keyword and reposts searchKeywords.
 * The loader classes in this package receive the view model and write into moreSearchResults,
 * searchKeywords and searchResultsCount. userId must be set first, because while it is null
 * lookups return empty lists and removals do nothing.
 */
package app.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.interactions.BooksInteractions
import app.reader.model.Page
import app.ui.util.normalizeArabic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookSearchViewModel constructor(val repository: BooksInteractions) :
    ViewModel() {

    /**
     * Passed to every repository call. While null, findBookPages and loadSavedKeywords return
     * empty lists and the loaders skip their work.
     */
    var userId: Long? = null

    suspend fun findBookPages(keywordStr: String): List<Page> {
        return userId?.let {
            // The normalized keyword is searched, but the raw keywordStr is saved below, so the
            // length check counts the unnormalized text.
            when (val result = repository.findBookPages(keywordStr.normalizeArabic(), it, false)) {
                is Result.Failure -> {
                    // A failed search gives an empty list, the same as no matches, so callers
                    // cannot tell the two apart.
                    ArrayList<Page>()
                }
                is Result.Success -> {
                    val pages = result.content
                    if (pages.isEmpty()) {
                        ArrayList<Page>()
                    } else {
                        // only keywords longer than two characters are remembered
                        if (keywordStr.length > 2) {
                            val keywordResult = repository.saveBookSearchKeyword(it, keywordStr)
                            if (keywordResult is Result.Success) {
                                Log.d("response", "success: ${keywordResult.content}")
                                // Refreshes the recent list right after saving. postValue is used
                                // because, when called from bookSearchPagesList, this runs on the
                                // IO dispatcher.
                                searchKeywords.postValue(loadSavedKeywords())
                            } else if (keywordResult is Result.Failure) {
                                Log.e("response", "failed: ${(keywordResult.exception.message)}")
                            }
                        }
                        ArrayList(pages)
                    }
                }
            }
        } ?: emptyList()
    }

    suspend fun loadSavedKeywords(): List<String> {
        return userId?.let {
            // A failure gives an empty list, so a read error looks the same as having no saved
            // keywords.
            when (val result = repository.getRecentBookSearchKeywords.bookRepository.roomBookDataSource.getRecentBookSearchKeywords(it)) {
                is Result.Failure -> {
                    ArrayList<String>()
                }
                is Result.Success -> {
                    result.content
                }
            }
        } ?: emptyList()
    }

    val searchKeywords = MutableLiveData<List<String>>()
    val isLoading = MutableLiveData<Boolean>()
    val keywordInput = MutableLiveData<String>()
    /**
     * switchMap drops the previous source when keywordInput changes, so only results for the
     * latest keyword reach observers.
     */
    val bookSearchPagesList: LiveData<List<Page>> = Transformations.switchMap(keywordInput){
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            isLoading.postValue(true)
            // A null keyword emits null rather than an empty list, so observers must accept null.
            emit(it?.let { findBookPages(it) })
            isLoading.postValue(false)
        }
    }

    val moreSearchResults = MutableLiveData<MoreSearchResults>()
    val searchResultsCount = MutableLiveData<Long>()

    /** The keyword typed in the search field, as the decompiled observers read it. */
    @JvmField
    val searchKeyword: LiveData<String> = keywordInput

    /** Shows the book's recent keywords (searchKeywords). */
    fun loadRecentSearches() {
        // Launched on viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { RecentKeywordsLoader(this@BookSearchViewModel)() }
    }

    /** Removes a recent keyword of this book. */
    suspend fun removeKeyword(keyword: String) {
        // This does not refresh searchKeywords; call loadRecentSearches afterwards to update the
        // shown list.
        userId?.let { repository.getRecentBookSearchKeywords.bookRepository.roomBookDataSource.removeBookSearchKeyword(it, keyword) }
    }

    /** Loads the next results of [keyword] from [offset] into moreSearchResults. */
    fun loadMoreSearchResults(keyword: String, offset: Int) {
        // offset is handed to the loader's page parameter unchanged.
        viewModelScope.launch { LoadMoreSearchLoader(this@BookSearchViewModel, keyword, offset)() }
    }
}

/** One batch of further results: the pages of the next search response. */
class MoreSearchResults(val searchResponse: LiveData<List<Page>>)
