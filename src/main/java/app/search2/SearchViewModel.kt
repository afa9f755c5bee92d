/*
 * Holds the search screen's state as LiveData and fetches authors, books and saved keywords
 * through the interaction objects. The offlineMode flag decides between local and remote sources
 * and between reading a local preference or a stored scope string. search, loadRecentKeywords and
 * loadMoreBooks each launch a helper coroutine object in viewModelScope and pass it this view
 * model. getAuthorsByName and loadBooks are suspend functions that publish their results into
 * LiveData. loadBooks reads tabItems, sortOrder and sortDirection when it is called, so these
 * should be set before it runs.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.search2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.model.BookWrapper
import app.author.Author
import app.author.AuthorsList
import app.book.parts.listeners.BookItemsAdapter
import unnamed.BookSelectLambda
import app.book.parts.listeners.BooksItemsCompact
import app.books.ListingMode
import app.books.SortDirection
import app.books.SortField
import app.data.Result
import app.interactions.AuthorInteractions
import app.interactions.BooksInteractions
import app.interactions.CategoryInteractions
import app.interactions.SearchInteractions
import app.reader.model.Book
import app.reader.model.BookLinks
import app.reader.model.BookStatus
import app.reader.model.BooksList
import app.reader.model.FilterScope
import app.reader.model.HtmlContainer
import app.reader.model.KeywordType
import app.reader.model.Meta
import app.reader.model.SearchKeyword
import app.search.filter.FilterItem
import app.search2.ViewType.TYPE_HEADER
import app.settings2.AppPreferences
import app.settings2.BookActionData
import app.sync.BaseViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch

class SearchViewModel(
    val offlineMode: Boolean,
    val booksInteractions: BooksInteractions,
    private val authorInteractions: AuthorInteractions,
    categoryInteractions: CategoryInteractions,
    val searchInteractions: SearchInteractions,
    private val applicationPreferences: AppPreferences
) : BaseViewModel() {

    @JvmField
    var selectedTab: FilterScope? = null
    val loadingState = MutableLiveData<Boolean>()
    val searchItems = MutableLiveData<List<SearchResult>>()
    val bookResults = MutableLiveData<List<Book>>()
    /**
     * Set by loadBooks: offline it is the size of the returned page, online it is the server's
     * meta total.
     */
    var booksCount = 0
    var bookMeta: Meta? = null
    val booksPage = MutableLiveData<BookItemsAdapter<BookWrapper>>()
    val currentBooks = MutableLiveData<MutableList<BookWrapper>>()
    val authorResults = MutableLiveData<List<Author>>()
    /**
     * Filters read by loadBooks, where CATEGORIES and AUTHORS items become id lists; null means no
     * filter.
     */
    var tabItems: List<FilterItem>? = null
    val lastBook = MutableLiveData<Book>()
    var isFirstLoad = true
    val categoryResults = MutableLiveData<List<SearchKeyword>>()
    val savedCategory = MutableLiveData<SearchKeyword?>()
    /**
     * Passed to searchBooks as sort and sortOrder, and defaults to score, descending.
     */
    @JvmField
    var sortOrder = SortField.SCORE
    @JvmField
    var sortDirection = SortDirection.DESC

    val searchResults = MutableLiveData<Result<KeywordType>>()
    val keywordResult = MutableLiveData<Result<String>>()
    val savedKeyword = MutableLiveData<SearchKeyword?>()
    val headerItem = MutableLiveData<SearchResult>()
    val isEmptyState = MutableLiveData<Boolean>()
    var lastKeyword = MutableLiveData<String>()
    val searchState = MutableLiveData<BookActionData>()
    val downloadLinks = MutableLiveData<List<BookLinks>?>()
    var userTyped = false
    val isLoading = MutableLiveData<Boolean>()
    val searchPanelOpen = MutableLiveData<Boolean>()

    /**
     * Every call launches a new coroutine without cancelling earlier ones, so several searches can
     * be running at once.
     */
    fun search(text: String, filters: List<FilterItem>) {
        viewModelScope.launch { SearchCoroutine(this@SearchViewModel, text, filters).run() }
    }

    fun loadRecentKeywords() {
        viewModelScope.launch { RecentKeywordsCoroutine(this@SearchViewModel).run() }
    }

    fun loadMoreBooks(page: Int) {
        viewModelScope.launch { LoadMoreBooksCoroutine(this@SearchViewModel, page).run() }
    }

    /**
     * Fetches page 1 only. The authors are appended to the caller's list as a header row followed
     * by one row per piece that each author's parsed name emits. On failure the method shows an
     * error and returns, leaving both the list and the authorResults LiveData untouched.
     */
    suspend fun getAuthorsByName(name: String, authorResults: ArrayList<SearchResult>) {
        val authors: Result<AuthorsList> = if (offlineMode)
            authorInteractions.getAuthorsByName.searchLocal(name, 1)
        else
            authorInteractions.getAuthorsByName.search(name, 1)

        val authorsContent: AuthorsList
        when (authors) {
            is Result.Success -> authorsContent = authors.content
            is Result.Failure -> {
                authors.exception.printStackTrace()
                showError(R.string.task_failed)
                return
            }
        }
        // The parameter shadows the property, so this refers to the LiveData. Setting value must
        // happen on the main thread.
        this.authorResults.value = authorsContent.list
        if (authorsContent.list.isNotEmpty())
            authorResults.add(
                SearchResult(
                    viewType = TYPE_HEADER, textResId = R.string.authors,
                    icon = R.drawable.ic_search_in_authors
                )
            )
        // Authors are collected one after another. For example, two authors whose names each emit
        // one piece yield the header plus two AUTHOR rows.
        authorsContent.list.forEach { author ->
            author.name.parse()
                .collect(AuthorMapCollector(ResultListCollector(authorResults), author))
        }
    }

    /**
     * Only searches the books in the current page adapter. Returns null when there is no page or
     * no book matches the id.
     */
    fun getNameById(id: Long): String? {
        return booksPage.value?.items
            ?.firstOrNull { it.book.id == id }
            ?.book?.title?.toString()
    }

    fun isContentsMode() =
        if (offlineMode)
            /**
             * Offline reads the boolean preference. Online compares the stored scope string with
             * the CONTENTS name.
             */
            applicationPreferences.searchLocalBookContent
        else applicationPreferences.getSearchScope() == ListingMode.CONTENTS.name

    /** The library search's within-books switch stores its state here (offline reads it back). */
    fun setContentsMode(contents: Boolean) {
        // Only the local flag is written; the online scope string that isContentsMode reads stays
        // unchanged.
        applicationPreferences.searchLocalBookContent = contents
    }

    fun getSearchMode(): ListingMode =
        if (offlineMode)
            /**
             * Online, valueOf throws IllegalArgumentException if the stored scope is not a
             * ListingMode name.
             */
            if (applicationPreferences.searchLocalBookContent) ListingMode.CONTENTS else ListingMode.TITLES
        else ListingMode.valueOf(applicationPreferences.getSearchScope())

    /**
     * With clear set, booksPage and currentBooks are reset to null before the new page is built,
     * so observers see null and then the new page.
     */
    suspend fun loadBooks(keyword: String, listingMode: ListingMode,
                          page: Int = 1,
                          clear: Boolean = false,
                          append: Boolean = false): BooksList? {
        // Fetches one page of up to 30 books, adds each book's status, and then either replaces
        // booksPage or sends the page to currentBooks.
        val booksResource: Result<BooksList>
        // For example, tabItems holding a CATEGORIES item with id 5 and an AUTHORS item with id 9
        // gives categories [5] and authors [9].
        val categories = tabItems?.filter { it.scope == FilterScope.CATEGORIES }
            ?.map { it.id } ?: listOf()
        val authors = tabItems?.filter { it.scope == FilterScope.AUTHORS }
            ?.map { it.id } ?: listOf()

        booksResource = booksInteractions.getBooksFiltered.searchBooks(
            key = keyword, listingMode, categories, authors,
            sort = sortOrder, sortOrder = sortDirection,
            page = page, lang = "ar",
            offlineMode = offlineMode, limit = 30
        )

        val listBooks: BooksList
        when (booksResource) {
            is Result.Success -> listBooks = booksResource.content
            is Result.Failure -> {
                booksResource.exception.printStackTrace()
                showError(R.string.task_failed)
                return null
            }
        }
        bookMeta = listBooks.meta
        // Online, a meta total of 120 with 30 rows gives 120, and a missing meta gives 0. Offline,
        // the same page gives 30.
        booksCount = if (offlineMode) listBooks.data.size else bookMeta?.total ?: 0
        Log.d("test", "loadBooks > meta " + bookMeta)

        val newBooks = mutableListOf<BookWrapper>()
        // Each book's status is fetched one at a time. A failed lookup falls back to a BookStatus
        // holding only the id, so the book is still listed.
        listBooks.data.forEach { item ->
            val details = when(val res = booksInteractions.getBookStatus(item.id)){
                is Result.Success -> res.content
                is Result.Failure -> BookStatus(bookId= item.id)
            }
            newBooks.add(BookWrapper(item, details))
        }
        Log.d("test", "newBooksCount, " + newBooks.size + ", currentBooksCount: " + booksPage.value?.count)

        if (clear) {
            booksPage.value = null
            currentBooks.value = null
        }
        // An append that returns no books leaves the current page as it is; an append with no
        // existing page updates nothing.
        if (append) {
            if (booksPage.value != null && newBooks.isNotEmpty()) {
                Log.d("test", "-->> " + newBooks.size)
                // currentBooks receives only this page's books, not a list merged with the
                // existing page.
                currentBooks.value = newBooks
            }
        }
        else {
            // A non-append call replaces the page with a new adapter holding only these books; an
            // empty result gives an empty adapter.
            booksPage.value = BooksItemsCompact(
                ArrayList(newBooks), "",
                BookSelectLambda(0, this),
                {
                },
                BookSelectLambda(1, this),
                BookSelectLambda(2, this)
            ) { _, _ ->
            }
        }
        // Returns the raw list so callers can read its meta; null is returned only when the fetch
        // fails.
        return listBooks
    }

    fun loadSavedKeyword(keyword: String, isLocalMode: Boolean, isKeyword: Boolean) {
        // Cleared synchronously before the lookup is launched, so observers do not see the old
        // keyword. savedCategory is not cleared.
        savedKeyword.value = null
        viewModelScope.launch {
            // Always queries USER_KEYWORD entries. isKeyword only decides which LiveData receives
            // the result.
            val keywords = searchInteractions.getSearchKeywordFiltered.search(keyword,
                    KeywordType.USER_KEYWORD, isLocalMode)
            if (isKeyword)
                savedKeyword.value = keywords
            else
                savedCategory.value = keywords
        }
    }
}
