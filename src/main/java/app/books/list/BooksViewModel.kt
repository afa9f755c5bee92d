/*
 * Loads a list of books either from the user's own library or from another source and pairs each
 * book with its download status before it is shown. The list is published as an adapter through
 * booksState. loadBooks2 picks the source: a given BooksListType sets the author, category and
 * sort state, then goes to loadUserBooks when isValidFilter accepts it and to loadBooksList2 when
 * it does not, while a list handed over by the caller is wrapped directly. Every path runs
 * buildBookItems to attach a BookStatus to each book, then createAdapter, which picks the adapter
 * class from viewType and list size and wires callbacks that write into the LiveData fields the UI
 * observes. currentFilter, sortField, activeFilters, currentPage and loadedPage are shared between
 * calls, and refresh and clearFilter reuse currentFilter to load the list again the same way.
 */
package app.books.list

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.model.BookWrapper
import app.book.parts.listeners.BaseBooksAdapter
import app.book.parts.listeners.BooksItemsCompact
import app.book.parts.listeners.BooksItemsDefault
import app.book.parts.listeners.BooksItemsGrid
import app.book.parts.listeners.EmptyBooksAdapter
import app.book.parts.listeners.MiniBooksAdapter
import app.books.AllBooks
import app.books.AuthorBooks
import app.books.BooksListType
import app.books.CategoryBooks
import app.books.DownloadManager
import app.books.Downloaded
import app.books.Favourite
import app.books.LocalDownload
import app.books.Read
import app.books.SortDirection
import app.books.SortField
import app.books.SortedBooks
import app.books.UserCollection
import app.data.Result
import app.interactions.BooksInteractions
import app.interactions.OperationInteractions
import app.language.usecase.GetLanguageUseCase
import app.reader.model.Book
import app.reader.model.BookLinks
import app.reader.model.BookStatus
import app.reader.model.BooksList
import app.reader.model.DownloadState
import app.reader.model.FilterScope
import app.reader.model.Meta
import app.search.filter.FilterItem
import app.settings2.AppPreferences
import app.sync.BaseViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch

class BooksViewModel(
    val bookUseCases: BooksInteractions,
    val getAppLanguage: GetLanguageUseCase,
    val operationInteractions: OperationInteractions,
    val applicationPreferences: AppPreferences,
    val collectionUseCases: app.interactions.CollectionInteractions,
) : BaseViewModel() {

    // True when the current filter is loaded through loadUserBooks
    private var isUserBooksFilter: Boolean = false

    /**
     * Set from the response meta in handleBooksResult. loadBooks2 does nothing unless this is null
     * or its currentPage is below currentPage: with loadedPage.currentPage 2 and currentPage 2 the
     * call is ignored, and once currentPage is 3 it loads.
     */
    var loadedPage: Meta? = null

    /**
     * When non-null, createAdapter uses BooksItemsCompact instead of BooksItemsDefault in DEFAULT
     * mode.
     */
    var authorId: Int? = null
    var categoryId: Int? = null
    @JvmField
    var sortDirection: SortDirection? = null
    var currentFilter: BooksListType? = null
    /**
     * Set when loadBooks2 receives uiBooks. clearFilter then skips reloading, and
     * isCasualBooksList reports it.
     */
    var authorFilterPending: Boolean = false

    /**
     * The adapter last built. Its items are the data that setViewType rebuilds from and that
     * getBookTitle searches.
     */
    val booksState = MutableLiveData<BaseBooksAdapter>()
    val booksList = MutableLiveData<List<BookWrapper>>()
    /**
     * Sent as the page to filteredResultRoom and compared with loadedPage in loadBooks2.
     */
    var currentPage: Int = 1
    var viewType: BookViewMode = BookViewMode.DEFAULT
        private set
    val sortField = MutableLiveData<SortField>()
    /**
     * Filled and emptied by the onCheckItem callback of each adapter. The contains check keeps a
     * book from being added twice, as judged by Book equality.
     */
    val selectedBooks = ArrayList<Book>()
    val filterKey = "title"
    /**
     * clearFilter removes only the entry under filterKey; other keys stay.
     */
    val filters = HashMap<String, String>()

    val isLoading = MutableLiveData<Boolean>()
    val selectedPosition = MutableLiveData<Int>()
    val downloadingPosition = MutableLiveData<Int>()

    val bookToRead = MutableLiveData<Book>()
    val filterItems = MutableLiveData<List<FilterItem>>()
    val uiEvents = MutableLiveData<Any>()
    val scrollPosition = MutableLiveData<Int>()
    private val activeFilters = ArrayList<FilterItem>()
    // The filters chosen in the filter sheet, which FilterCountObserver hands over.
    val activeFilterList get() = activeFilters
    val attachments = MutableLiveData<List<BookLinks>>()
    val bookId = MutableLiveData<Long>()
    val isEmpty = MutableLiveData<Boolean>()
    val updatedIds = MutableLiveData<List<Long>>()
    val statusUpdates = MutableLiveData<BookStatus>()
    val collectionUpdate = MutableLiveData<String>()
    /**
     * The last status published for each book id, which updateBookStatus compares against to drop
     * repeats.
     */
    val statusById = HashMap<Long, BookStatus>()

    fun loadBooks2(
        filterId: SortField? = null,
        sortDirection: SortDirection? = null,
        viewType: BookViewMode = this.viewType,
        query: String = "",
        categoryFilterIds: ArrayList<Int> = ArrayList(),
        authorFilterIds: ArrayList<Int> = ArrayList(),
        type: BooksListType? = null,
        uiBooks: List<Book>? = null,
    ) {
        Log.d(
            "filter",
            "loadBooks() categoryFilterIds= ${null}, authorFilterIds= ${null}"
        )
        // Guard that keeps a page that is already loaded from being requested again.
        if (loadedPage == null || loadedPage!!.currentPage < currentPage) {
            // Reset first, so a call without a type treats the list as one that is not the user's
            // own.
            isUserBooksFilter = false
            // The sort defaults to CREATED_AT and is then overridden, first by filterId and then,
            // for a typed list, by TITLE or by the SortedBooks field. With type
            // SortedBooks(PUBLISHED_AT) and filterId UPDATED_AT, the final value is PUBLISHED_AT.
            this.sortField.value = SortField.CREATED_AT
            filterId?.let {
                this.sortField.value = it
            }
            sortDirection?.let { this.sortDirection = it }
            // Cleared before dispatching, because the local branch of loadBooksList2 runs only
            // while isLoading is false.
            this.isLoading.value = false
            type?.let { filter ->
                isUserBooksFilter = isValidFilter(filter)
                this.currentFilter = filter
                this.sortField.value = SortField.TITLE
                when (filter) {
                    is CategoryBooks -> this.categoryId = filter.categoryId
                    is AuthorBooks -> this.authorId = filter.authorId
                    is SortedBooks -> {
                        this.sortDirection = filter.sortDirection
                        this.sortField.value = filter.sortField
                    }

                    else -> {

                    }
                }
                // The same filter decides whether the list comes from the user's library or goes
                // through loadBooksList2.
                if (isUserBooksFilter) {
                    loadUserBooks(filter)
                } else {
                    loadBooksList2()
                }
                // Returning here means uiBooks are ignored whenever a type is given.
                return
            }
            // A caller-supplied list is wrapped with statuses and shown as it is, with no request;
            // the launch is needed because buildBookItems suspends.
            uiBooks?.let {
                this.authorFilterPending = true
                this.sortField.value = SortField.TITLE
                viewModelScope.launch {
                    booksState.value = createAdapter(buildBookItems(it))
                }
            } ?: kotlin.run {
                loadBooksList2()
            }
        }
    }

    /**
     * With forceApi, or when currentFilter is not a local list, the work goes to
     * loadBooksListContinuation. Otherwise the local filteredResultRoom query runs for the current
     * sort, language, filters and page.
     */
    fun loadBooksList2(networkLoad: Boolean = true, forceApi: Boolean = false) {
        // Lists that are not the user's own come from the server, page by page.
        if (forceApi || !hasValidFilter()) {
            viewModelScope.launch { loadBooksListContinuation(networkLoad) }
            return
        }
        Log.d(
            "books",
            "loadBooksList() authorId: " + this.authorId + ", categoryId: " + this.categoryId + ", currentPage: " + this.currentPage + ", filter: " + this.filters + ", sort: " + this.sortField.value?.name + ", sort direction: " + this.sortDirection + ", forceApi= " + forceApi
        )
        // A call made while a load is in progress is dropped entirely, not queued.
        if (isLoading.value == false) {
            viewModelScope.launch {
                val filterIds = ArrayList<Int>()
                val categoryFilterIds = ArrayList<Int>()
                val authorFilterIds = ArrayList<Int>()
                if (networkLoad) {
                    categoryFilterIds.clear()
                    authorFilterIds.clear()
                }
                isLoading.value = true
                // filterIds receives the category ids and authorFilterIds the author ids from
                // activeFilters.
                collectFilterIds(filterIds, authorFilterIds)
                val result = bookUseCases.localBooks.filteredResultRoom(
                    sortField.value,
                    getAppLanguage.getLanguage(),
                    filterIds,
                    authorFilterIds,
                    currentPage
                )

                when (result) {
                    is Result.Success -> {
                        isLoading.value = false
                        val adapter = createAdapter(buildBookItems(result.content))
                        // postValue delivers the adapter to observers on the main thread a little
                        // later rather than synchronously.
                        booksState.postValue(adapter)
                    }

                    is Result.Failure -> {
                        isLoading.value = false
                        showError(R.string.task_failed)
                        result.exception.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Looks up the status of each book one after another. A failed lookup yields a
     * DOWNLOAD_REQUIRED status, so the result keeps one item per book in the input order.
     */
    suspend fun buildBookItems(books: List<Book>): ArrayList<BookWrapper> {
        val items = ArrayList<BookWrapper>(books.size)
        books.forEach { book ->
            val status = when (val result = bookUseCases.bookStatus.loadBookDetails(book.id)) {
                is Result.Success -> result.content
                is Result.Failure -> BookStatus(
                    bookId = book.id,
                    downloaded = DownloadState.DOWNLOAD_REQUIRED
                )
            }
            items.add(BookWrapper(book, status))
        }
        return items
    }

    /**
     * Stores the response meta in loadedPage for the page guard in loadBooks2. The first response
     * builds the adapter, and any later one is published through booksList while the adapter stays
     * in place.
     */
    suspend fun handleBooksResult(result: Result<BooksList>) {
        when (result) {
            is Result.Success -> {
                val booksList = result.content
                val items = ArrayList<BookWrapper>(booksList.data.size)
                loadedPage = booksList.meta
                booksList.data.forEach { book ->
                    val status =
                        when (val statusResult = bookUseCases.bookStatus.loadBookDetails(book.id)) {
                            is Result.Success -> statusResult.content
                            is Result.Failure -> {
                                // A failed status lookup is logged and replaced by
                                // DOWNLOAD_REQUIRED so that the book still appears.
                                Log.e(
                                    "response",
                                    "api error: " + statusResult.apiError?.message + ", error: " + statusResult.exception.message
                                )
                                BookStatus(
                                    bookId = book.id,
                                    downloaded = DownloadState.DOWNLOAD_REQUIRED
                                )
                            }
                        }
                    items.add(BookWrapper(book, status))
                }

                if (booksState.value != null) {
                    this.booksList.value = items
                } else {
                    booksState.value = createAdapter(ArrayList(items))
                }
            }

            is Result.Failure -> {
                showError(R.string.task_failed)
                result.exception.printStackTrace()
            }
        }
    }

    /**
     * Splits activeFilters by scope and appends to the given lists without clearing them. Filters
     * with any other scope are skipped.
     */
    fun collectFilterIds(
        categoryFilterIds: ArrayList<Int>,
        authorFilterIds: ArrayList<Int>
    ) {
        activeFilters.forEach { filter ->
            if (filter.scope == FilterScope.CATEGORIES) {
                categoryFilterIds.add(filter.id)
            } else if (filter.scope == FilterScope.AUTHORS) {
                authorFilterIds.add(filter.id)
            }
        }
    }

    /**
     * When an adapter exists it is rebuilt from the same items, so the new layout shows the same
     * data. When none exists, only viewType is stored.
     */
    fun setViewType(viewType: BookViewMode) {
        Log.d(
            "Books",
            "changed viewType: $viewType"
        )
        this.viewType = viewType
        this.booksState.value?.let {
            booksState.value = createAdapter(ArrayList(it.items))
        }
    }

    fun isViewType(viewType: BookViewMode): Boolean {
        return this.viewType == viewType
    }

    /**
     * Drops every chosen filter, then loads again from the same source as before. A list handed
     * over by the caller (authorFilterPending) is left as it is.
     */
    fun clearFilter() {
        Log.d("filter", "clearFilter -> $filterKey")
        activeFilters.clear()
        filters.remove(filterKey)

        if (!authorFilterPending) {
            currentFilter?.let { filter ->
                if (isValidFilter(filter)) {
                    loadUserBooks(filter)
                    return
                }
            }

            loadBooksList2()
        }
    }

    /**
     * Filters in memory, and only author filters affect the result. With author ids [5], a book
     * whose authors have ids [3, 5] is kept, and a book with null authors is dropped. With no
     * author filter, a copy of all the items is returned.
     */
    fun filterBooks(items: List<BookWrapper>): ArrayList<BookWrapper> {
        val categoryIds = ArrayList<Int>()
        val authorIds = ArrayList<Int>()
        collectFilterIds(categoryIds, authorIds)
        Log.d("filter", "categories: $categoryIds, authors: $authorIds")

        val filtered = if (authorIds.isNotEmpty()) {
            val filteredList = items.filter { item ->
                Log.d(
                    "filter",
                    "book: ${item.book.title}, authors: ${item.book.authors?.map { it.id }}"
                )
                var matched = false
                item.book.authors?.forEach { author ->
                    Log.d("filter", "author.id: ${author.id}, book: ${item.book.title}")
                    if (authorIds.isNotEmpty()) {
                        for (authorId in authorIds) {
                            if (author.id == authorId) {
                                matched = true
                            }
                        }
                    }
                }
                matched
            }
            ArrayList(filteredList)
        } else {
            null
        }

        return filtered ?: ArrayList(items)
    }


    /**
     * Returns an empty string when there is no adapter yet or the id is not in its items.
     */
    fun getBookTitle(bookId: Long): String {
        val book =
            this.booksState.value?.items?.firstOrNull { it.book.id == bookId } ?: return ""
        val title = "${book.book.title}"
        Log.d("downloader", "getBookTitle: title: $title")
        return title
    }

    /**
     * Each callback closes over booksList, so the positions it publishes are indexes into the list
     * given here. An empty list always gets EmptyBooksAdapter, whatever viewType is.
     */
    fun createAdapter(booksList: ArrayList<BookWrapper>): BaseBooksAdapter {
        val onDownloadBook = { book: Book ->
            booksList.firstOrNull { it.book.id == book.id }?.let {
                // Marks the row INSTALLING and publishes its index through downloadingPosition, so
                // an observer can redraw that row. The book's files are then published through
                // attachments as a one-element list.
                it.status.setDownloaded(DownloadState.INSTALLING)
                downloadingPosition.value = booksList.indexOf(it)
            }
            book.files?.let {
                attachments.value = listOf(it)
            }
        }

        val onUpdateBook: (Book) -> Unit = { }

        val onReadBook = { book: Book ->
            bookToRead.value = book
        }

        // Finds the book by equality; the position is -1 when the book is not in the list.
        val onSelectItem = { book: Book ->
            selectedPosition.value = booksList.map { it.book }.indexOf(book)
        }

        val onCheckItem: (Book, Boolean) -> Unit = { book: Book, checked: Boolean ->
            if (checked) {
                if (!selectedBooks.contains(book)) {
                    selectedBooks.add(book)
                }
            } else {
                selectedBooks.remove(book)
            }
        }

        return if (booksList.size == 0) {
            EmptyBooksAdapter(items = booksList, onClick = onSelectItem)
        } else {
            // DEFAULT mode wires every callback; COMPACT wires only check and click, and GRID
            // wires only click.
            when (viewType) {
                BookViewMode.DEFAULT -> {
                    if (authorId != null) {
                        BooksItemsCompact(
                            items = booksList,
                            onDownload = onDownloadBook,
                            onUpdate = onUpdateBook,
                            onRead = onReadBook,
                            onSelect = onCheckItem,
                            onClick = onSelectItem
                        )
                    } else {
                        BooksItemsDefault(
                            items = booksList,
                            onDownload = onDownloadBook,
                            onUpdate = onUpdateBook,
                            onRead = onReadBook,
                            onSelect = onCheckItem,
                            onClick = onSelectItem
                        )
                    }
                }

                BookViewMode.COMPACT -> MiniBooksAdapter(
                    items = booksList,
                    onSelect = onCheckItem,
                    onClick = onSelectItem
                )

                BookViewMode.GRID -> BooksItemsGrid(
                    items = booksList,
                    onClick = onSelectItem
                )
            }
        }
    }

    /**
     * Chooses the read call from the list type. Each call except the author, category and
     * all-books ones is passed page -1 instead of currentPage. The outcome is published as an
     * adapter, or as an error through showError.
     */
    private fun loadUserBooks(bookType: BooksListType) {
        viewModelScope.launch {
            val result: Result<List<Book>>?
            val filterIds = ArrayList<Int>()
            // Despite its name, this list receives the author ids from collectFilterIds and is
            // passed as authorIds, while filterIds holds the category ids.
            val categoryFilterIds = ArrayList<Int>()
            isLoading.value = true
            collectFilterIds(filterIds, categoryFilterIds)
            // Falls back to TITLE when no sort has been set.
            val sortField = sortField.value ?: SortField.TITLE
            result = when (bookType) {
                is Read -> bookUseCases.readsBooks.read(
                    sortField = sortField,
                    language = getAppLanguage.getLanguage(),
                    authorIds = categoryFilterIds,
                    categoryIds = filterIds,
                    page = -1

                )

                is Downloaded -> bookUseCases.downloadedBooks.read(
                    sortField = sortField,
                    language = getAppLanguage.getLanguage(),
                    authorIds = categoryFilterIds,
                    categoryIds = filterIds,
                    page = -1

                )

                is DownloadManager -> bookUseCases.downloadManagerBook.read(
                    sortField = sortField,
                    language = getAppLanguage.getLanguage(),
                    authorIds = categoryFilterIds,
                    categoryIds = filterIds,
                    page = -1

                )

                is Favourite -> bookUseCases.favouriteBooks.read(
                    sortField = sortField,
                    language = getAppLanguage.getLanguage(),
                    authorIds = categoryFilterIds,
                    categoryIds = filterIds,
                    page = -1

                )

                is LocalDownload -> bookUseCases.localDeleteDownloadedBooks.read(
                    sortField = sortField,
                    language = getAppLanguage.getLanguage(),
                    authorIds = categoryFilterIds,
                    categoryIds = filterIds,
                    page = -1

                )

                is UserCollection -> bookUseCases.collectionBooks.read(
                    collectionId = bookType.collectionId,
                    sortField = sortField,
                    authorIds = categoryFilterIds,
                    categoryIds = filterIds

                )

                is AuthorBooks -> bookUseCases.localBooks.read(
                    sortField = sortField,
                    authorIds = listOf(bookType.authorId),
                    categoryIds = filterIds,

                )

                is CategoryBooks -> bookUseCases.localBooks.read(
                    sortField = sortField,
                    authorIds = categoryFilterIds,
                    categoryIds = listOf(bookType.categoryId)
                )

                is AllBooks -> {
                    Log.d("books", "ALL BOOKS")
                    // The all-books list always sorts by TITLE and ignores sortField.
                    bookUseCases.localBooks.read(
                        sortField = SortField.TITLE,
                        authorIds = categoryFilterIds,
                        categoryIds = filterIds
                    )

                }

                else -> null
            }
            when (result) {
                is Result.Success -> {
                    val items = buildBookItems(result.content)
                    isLoading.value = false
                    val adapter = createAdapter(items)
                    booksState.value = adapter
                }

                is Result.Failure -> {
                    isLoading.value = false
                    showError(R.string.task_failed)
                    result.exception.printStackTrace()
                }

                // A type that matches no branch only clears isLoading and leaves the current
                // adapter in place.
                null -> {
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Titles sort in ascending order, while the three date fields sort in descending order, so a
     * book created later comes first. A null or other field falls back to title in descending
     * order.
     */
    fun sortBooks(items: List<BookWrapper>): ArrayList<BookWrapper> {
        val sortField = sortField.value
        val fieldKey = when (sortField) {
            SortField.TITLE -> 0
            SortField.CREATED_AT -> 1
            SortField.PUBLISHED_AT -> 2
            SortField.UPDATED_AT -> 3
            else -> -1
        }

        val comparator: Comparator<BookWrapper> = when (fieldKey) {
            0 -> compareBy { it.book.title.toString() }
            1 -> compareByDescending { it.book.creationDate }
            2 -> compareByDescending { it.book.publicationDate }
            3 -> compareByDescending { it.book.updatedDate }
            else -> compareByDescending { it.book.title.toString() }
        }
        return ArrayList(items.sortedWith(comparator))
    }

    // one-shot messages: ToastObserver, MessageObserver and ItemHighlightObserver show them
    val toastMessage = MutableLiveData<Int>()
    val messages = MutableLiveData<Int>()
    /**
     * toast and adapterChanged are the same LiveData objects as messages and downloadingPosition,
     * not copies.
     */
    val toast get() = messages
    val itemHighlight = MutableLiveData<Int>()
    val adapterChanged get() = downloadingPosition
    val preferences get() = applicationPreferences
    val books get() = booksState
    val userBooksType get() = currentFilter

    /**
     * A list handed over by the caller (books-arg) is sorted and filtered in memory.
     */
    fun isCasualBooksList() = authorFilterPending

    /**
     * Only toastMessage is reset; messages and itemHighlight keep their last values.
     */
    fun clearMessage() {
        toastMessage.value = null
    }

    /**
     * After a change made elsewhere (a deletion, a favourite), the list is loaded again the way
     * it was first loaded.
     */
    fun refresh() {
        itemHighlight.value = null
        // Uses the same routing as clearFilter but keeps the active filters. It also ignores
        // authorFilterPending, so a caller-supplied list is replaced by loadBooksList2.
        currentFilter?.takeIf { isValidFilter(it) }?.let { loadUserBooks(it) } ?: loadBooksList2()
    }

    fun toBookItems(items: ArrayList<BookWrapper>) = createAdapter(items)

    /**
     * Calls loadUserBooks directly, skipping both the page guard in loadBooks2 and the
     * isValidFilter check.
     */
    fun loadBooks(type: BooksListType) = loadUserBooks(type)

    fun reloadBooks(networkLoad: Boolean = true, forceApi: Boolean = false) = loadBooksList2(networkLoad, forceApi)

    /**
     * The lists read from the user's own library: favourites, reads, downloads, collections and
     * the lists asked for in the user library.
     */
    fun isValidFilter(filter: BooksListType): Boolean = when (filter) {
        is Read, is Downloaded, is DownloadManager, is Favourite, is LocalDownload, is UserCollection -> true
        is AuthorBooks -> filter.isLocal
        is CategoryBooks -> filter.isLocal
        is AllBooks -> filter.isLocal
        else -> false
    }

    /**
     * False when no filter has been set.
     */
    fun hasValidFilter() = currentFilter?.let { isValidFilter(it) } ?: false

    suspend fun downloadAllBooks() = downloadAllBooksContinuation()

    /**
     * Work launched in viewModelScope is cancelled when the view model is cleared.
     */
    fun deleteChecked() {
        viewModelScope.launch { deleteCheckedBooks() }
    }

    fun favoriteChecked() {
        viewModelScope.launch { favoriteCheckedBooksContinuation() }
    }

    fun removeBookFromCollection(bookId: Long, collectionId: Int) {
        viewModelScope.launch { removeBookFromCollectionContinuation(bookId, collectionId) }
    }

    suspend fun removeFromLibrary(token: String, book: Book) = deleteDownloadedBookContinuation(token, book)

    suspend fun removeFromLocalLibrary(book: Book) = deleteAllDownloadsContinuation(book)

    suspend fun deleteLocalCopy(book: Book) = deleteDownloadedBookLocal(book)

    /**
     * Runs in viewModelScope, whose dispatcher is the main thread, so statusById is only touched
     * there and statusUpdates can be set directly.
     */
    fun updateBookStatus(status: BookStatus) {
        viewModelScope.launch {
            val existing = statusById[status.bookId]
            // Drops an update whose download state and progress match the last stored status for
            // that book. Progress 40 followed by 40 again is dropped, while 40 followed by 45 is
            // published.
            if (existing?.downloaded == status.downloaded && existing?.progress == status.progress) {
                return@launch
            }
            statusById[status.bookId] = status
            statusUpdates.value = status
        }
    }
}
