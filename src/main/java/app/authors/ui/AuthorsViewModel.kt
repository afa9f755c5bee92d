/*
 * Loads authors for the current app language through the data source, publishes them on
 * authorsLiveData, and keeps an unfiltered copy in allAuthors, which FilterAuthorsLambda filters.
 * loadAuthors records the requested sort field before the coroutine starts, so getSortMode already
 * reports it while the request is still running, and it sets loadingState on and off around the
 * call.
 */
package app.authors.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.author.Author
import app.author.AuthorSortField
import app.books.AllBooks
import app.data.Result
import app.interactions.AuthorInteractions
import app.language.usecase.GetLanguageUseCase
import app.sync.BaseViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch

class AuthorsViewModel(private val useCases: AuthorInteractions,
                       private val getCurrentAppLanguage: GetLanguageUseCase) : BaseViewModel() {
    
    val authorsLiveData = MutableLiveData<List<Author>>()
    val loadingState = MutableLiveData(false)
    
    val selectedAuthor = MutableLiveData<Author?>()
    val sortModeLiveData = MutableLiveData<AuthorSortField>()
    // Kept apart from sortModeLiveData, whose every change makes SortModeObserver load again.
    private var sortMode = AuthorSortField.NAME
    val itemCount = MutableLiveData<Int?>()
    /**
     * Its contents are replaced, not appended to, on each successful load.
     */
    val allAuthors: ArrayList<Author> = ArrayList()
    
    fun loadAuthors(getAllAuthors: Boolean? = null,
                    sortField: AuthorSortField,
                    authorId: Int? = null) {
        sortMode = sortField
        viewModelScope.launch {
            loadingState.value = true
            // A null getAllAuthors counts as false.
            val search = AllBooks(getAllAuthors == true)
            val languageCode = getCurrentAppLanguage.getLanguage()
            when (val result =
                useCases.getAuthors.authorRepository.dataSource.getAuthors(sortField,
                    search,
                    authorId,
                    languageCode)) {
                is Result.Success -> {
                    allAuthors.clear()
                    allAuthors.addAll(result.content.list)
                    
                    authorsLiveData.value = result.content.list
                }
                
                is Result.Failure -> {
                    // On failure the previously published authors and allAuthors stay as they
                    // were.
                    showError(R.string.task_failed)
                    result.exception.printStackTrace()
                }
                
            }
            // Reached after either outcome, so the loading indicator is cleared both ways.
            loadingState.value = false
        }
    }
    
    fun getSortMode(): AuthorSortField {
        return sortMode
    }

    fun incrementViewCount() {
        itemCount.value = null
    }
    
}
