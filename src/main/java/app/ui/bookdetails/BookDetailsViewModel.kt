/*
 * Holds the LiveData state of a book details screen and fills it from BooksInteractions and
 * PartInteractions. loadBookDetails and updateBookDetails each first set bookIdTrigger, which
 * reloads the book's parts through switchMap. They then fetch the book and its status in
 * viewModelScope and publish a BookWrapper to bookDetailsState or updatedBookState. The loader
 * classes in this package read booksUseCases and write these LiveData fields directly, and
 * CurrentBookDownloader reads currentBook. The on...Applied and on...Shown methods reset one-shot
 * view values to null once the view has used them.
 */
package app.ui.bookdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.api.model.BookWrapper
import app.author.Author
import app.books.SortDirection
import app.books.SortField
import app.data.Result
import app.interactions.BooksInteractions
import app.interactions.OperationInteractions
import app.interactions.PartInteractions
import app.library.list.LibraryItem
import app.reader.model.Book
import app.reader.model.BookStatus
import app.reader.model.IndexItem
import app.reader.model.Link
import app.reader.model.category.Category
import app.settings2.AppPreferences
import app.sync.BaseViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch

class BookDetailsViewModel(val booksUseCases: BooksInteractions, val partInteractions: PartInteractions, val operationInteractions: OperationInteractions, val applicationPreferences: AppPreferences
    ) : BaseViewModel(){
    /**
     * Set only when the details request succeeds, even if the status request then fails; a failed
     * details request leaves the previous book here.
     */
    var currentBook: Book?= null
    var resultFormatter: ((query:String, sortField: SortField, sortDirection: SortDirection)->Unit) ?= null
    val bookDetailsState = MutableLiveData<BookWrapper?>()
    val isLoading = MutableLiveData<Boolean>()
    val bookIdTrigger = MutableLiveData<Long>()
    // Reloads the parts with their page counts whenever a new book id is set
    val bookParts = bookIdTrigger.switchMap {
        liveData {
            // A null trigger value returns without emitting, so bookParts gets no new value for
            // it.
            if(it == null)
                return@liveData
            val parts = partInteractions.getPartsWithPages(it)
            emit(parts)
        }
    }
    val bookIndexState = MutableLiveData<List<IndexItem>>()
    val updatedBookState = MutableLiveData<BookWrapper?>()
    val selectedAuthor = MutableLiveData<Author>()
    val bookReadingProgress = MutableLiveData<Category>()
    val bookStatus = MutableLiveData<BookStatus?>()
    val downloadedBook = MutableLiveData<Link>()
    val bookDetailsRaw: MutableLiveData<Book> = MutableLiveData()
    val bookCategories = MutableLiveData<List<LibraryItem>>()
    val bookCategoriesFlag = MutableLiveData<Boolean>()
    val viewPaddingState = MutableLiveData<Int?>()
    val viewMarginState = MutableLiveData<Int?>()
    val viewHeightState = MutableLiveData<Int?>()
    val viewState = MutableLiveData<Int?>()

    /**
     * Clearing to null means a view that observes again receives null rather than reapplying the
     * same value.
     */
    fun onViewPaddingApplied() { viewPaddingState.value = null }
    fun onTreeGreenSnackbarShown() { viewMarginState.value = null }
    fun onOceanSnackbarShown() { viewHeightState.value = null }
    /**
     * BookStatusLoader does the fetch and writes the result to bookStatus.
     */
    fun refreshBookStatus(bookId: Long) { viewModelScope.launch { BookStatusLoader(bookId, this@BookDetailsViewModel).invoke() } }

    fun loadBookDetails(bookId: Long) {
        // Setting the trigger before launching lets the parts reload run alongside the details
        // request.
        bookIdTrigger.value = bookId
        viewModelScope.launch {
            // getBookDetails is a function-typed property and is invoked on the next line with the
            // id.
            val detailsResult = booksUseCases.getBookDetails
            when (val bookResponse = detailsResult(bookId)) {
                is Result.Success -> {
                    val book = bookResponse.content
                    // Status is fetched only after the details succeed, and both must succeed
                    // before a wrapper is published.
                    val bookRecords = booksUseCases.getBookStatus(bookId)
                    if(bookRecords is Result.Success) {
                        bookDetailsState.value = BookWrapper(book, bookRecords.content)
                        bookStatus.value = bookRecords.content
                    } else if(bookRecords is Result.Failure) {
                        showMessage(R.string.task_failed)
                        (bookRecords.exception.printStackTrace())
                        bookDetailsState.value = null
                    }
                    currentBook = bookResponse.content
                }
                is Result.Failure -> {
                    bookDetailsState.value = null
                    showMessage(R.string.task_failed)
                    (bookResponse.exception.printStackTrace())
                }
            }
        }
    }
    
    /**
     * Follows the same sequence as loadBookDetails but calls updateBookDetails and publishes to
     * updatedBookState; it does not write bookStatus.
     */
    fun updateBookDetails(bookId: Long) {
        bookIdTrigger.value = bookId
        viewModelScope.launch {
            val detailsUpdate = booksUseCases.updateBookDetails
            when (val bookResponse = detailsUpdate(bookId)) {
                is Result.Success -> {
                    val book = bookResponse.content
                    val bookRecords = booksUseCases.getBookStatus(bookId)
                    if(bookRecords is Result.Success) {
                        updatedBookState.value = BookWrapper(book, bookRecords.content)
                    } else if(bookRecords is Result.Failure) {
                        showMessage(R.string.task_failed)
                        (bookRecords.exception.printStackTrace())
                        updatedBookState.value = null
                    }
                    currentBook = bookResponse.content
                }
                is Result.Failure -> {
                    updatedBookState.value = null
                    showMessage(R.string.task_failed)
                    (bookResponse.exception.printStackTrace())
                }
            }
        }
    }

}
