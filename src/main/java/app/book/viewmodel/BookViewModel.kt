package app.book.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.toLiveData
import app.data.Result
import app.interactions.BooksInteractions
import app.interactions.OperationInteractions
import app.interactions.PageInteractions
import app.interactions.PartInteractions
import app.notes.Annotation
import app.reader.controls.FontFamily
import app.reader.controls.TransitionType
import app.reader.model.Book
import app.reader.model.BookAuthor
import app.reader.model.DataIdResponse
import app.reader.model.Highlight
import app.reader.model.IndexItem
import app.reader.model.Note
import app.reader.model.Page
import app.reader.model.Part
import app.settings2.AppPreferences
import app.settings2.BookPreferences
import app.sync.BaseViewModel
import app.ui.bookcontent.parts.NestedIndexItem
import app.util.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookViewModel(
    private val booksInteractions: BooksInteractions,
    private val pageInteractions: PageInteractions,
    private val partInteractions: PartInteractions,
    private val bookPreference: BookPreferences,
    private val operationInteractions: OperationInteractions,
    private val applicationPreferences: app.settings2.AppPreferences,
) : BaseViewModel() {

    var currentBook: Book? = null
    val currentBookId = MutableLiveData<Long>()

    // Index of the page currently displayed
    private val currentPageIndex = MutableLiveData<Int>()

    var pageDataFlag = MutableLiveData<Boolean>()

    private val bookPagesData = currentBookId.switchMap {
        liveData {
            // With no book id nothing is emitted, and observers keep their previous value.
            if (it == null) return@liveData
            Log.d("loading", "getBookPageData($it) ->")
            val result = pageInteractions.getBookPageData(it)
            Log.d("loading", "<- getBookPageData = $result")
            emit(result)
        }
    }

    // Emits true whenever the page data of the current book has been loaded
    val pageDataReady = currentBookId.switchMap { bookId ->
        bookPagesData.switchMap {
            // Emits true once per load of the page list, whatever its content.
            liveData {
                emit(true)
            }
        }
    }
    
    /**
     * Loads 10 items at a time, starting with 30. Placeholders keep the list at its full size.
     */
    val pagedParts = currentBookId.switchMap {
        booksInteractions
            .getBookPartsWithPages(it)
            .toLiveData(config = Config(
                pageSize = 10,
                prefetchDistance = 10,
                enablePlaceholders = true,
                initialLoadSizeHint = 30,
                maxSize = Int.MAX_VALUE
            )
            )
    }
    
    val bookPartsList = currentBookId.switchMap { bookId ->
        liveData {
            Log.d("loading", "getPartsWithBookId($bookId) ->")
            val result = partInteractions.getPartsWithBookId(bookId)
            Log.d("loading", "<- getPartsWithBookId => $result")
            emit(result)
        }
    }
    
    val bookHasPartsWithUrl = currentBookId.switchMap { bookId ->
        liveData {
            Log.d("loading", "getPartsWithBookIdContainsUrl($bookId) ->")
            val result = partInteractions.getPartsWithBookIdContainsUrl(bookId)
            Log.d("loading", "<- getPartsWithBookIdContainsUrl => $result")
            emit(result)
        }
    }
    
    /** Current pageNumber & partName by currentPageIndex **/
    val pageNumberWithPartName = pageDataFlag.switchMap {
        // The outer value is pageDataFlag, used inside as `it`. pageList[position] throws if the
        // index is past the loaded pages.
        currentPageIndex.switchMap { position ->
            bookPagesData.switchMap { pageList ->
                liveData {
                    emit(it.takeIf { it }?.let {
                        val page = pageList[position]
                        // Pages numbered 0 or below get no label, and neither do pages whose part
                        // has no name.
                        page.c.takeIf { it > 0 }?.let { number ->
                            pageInteractions
                                .getPartNameById(page.d)?.let {
                                    number to it
                                }
                        }
                    })
                }
            }
        }
    }
    
    val remainingPages = currentPageIndex.switchMap { c ->
        bookPagesData.switchMap { b ->
            liveData {
                // Pages after the current one: 100 pages at index 0 gives 99, and the last page
                // gives 0.
                emit(b.size - c -1)
            }
        }
    }

    val currentPartName = currentPageIndex.switchMap { c ->
        val nonNullIndex = c
        bookPagesData.switchMap { b ->
            liveData {
                // Throws if the index is beyond the loaded pages. Nothing is emitted when the part
                // has no name.
                val partId = b[nonNullIndex].d
                pageInteractions
                    .getPartNameById(partId)?.let {
                    emit(it)
                }
            }
        }
    }
    
    val goToPage = MutableLiveData<Int>()

    val highlightState = MutableLiveData<BookAuthor>()
    var selectedIndex : Int = 0
    
    /** Current pageNumber & totalPages by currentPageIndex **/
    val pageNumber = currentPageIndex.switchMap { c ->
        val nonNullIndex = c
        bookPagesData.switchMap { b ->
            liveData {
                // Pairs the current page number with the number of the last page in the same part.
                // For part pages numbered 5..12 at page 7 this gives (7, 12). This depends on the
                // list being in page order.
                emit(if (b[nonNullIndex].c > 0) {
                    b.lastOrNull { it.d == b[nonNullIndex].d }
                        ?.c?.let { b[nonNullIndex].c to it }
                }
                    else null)
            }
        }
    }
    val pageCount = MutableLiveData<Int>()
    var goToPageEvent = MutableLiveData<Int>()
    val goToPartEvent = MutableLiveData<Int>()
    
    fun requestGoToPage(pageNumber: Int) {
        goToPageEvent.value = pageNumber
    }
    
    fun requestGoToPart(newPartIndex: Int) {
        goToPartEvent.value = newPartIndex
    }

    val selectedPageInfo = MutableLiveData<FontFamily>()
    val pageInfoList = MutableLiveData<List<FontFamily>>()
    val lastPageTransition = MutableLiveData<TransitionType>()
    private val bookIndexEntries = ArrayList<IndexItem>()
    val bookIndexTree = MutableLiveData<List<NestedIndexItem>>()
    val bookmarkedPages = MutableLiveData<List<Page>>()
    val isLoadingIndex = MutableLiveData<Boolean>()
    val isBookmarked = MutableLiveData<Boolean>()
    val isSearching = MutableLiveData<Boolean>()
    private val notesList = ArrayList<app.notes.Annotation>()
    val notesData = MutableLiveData<List<app.notes.Annotation>>()
    val partNotesData = MutableLiveData<List<app.notes.Annotation>>()

    val selectedPartName = MutableLiveData<String?>()
    val selectedPageId = MutableLiveData<Long?>()
    val pageNumberSelection = MutableLiveData<Int>()
    val pendingPartId = MutableLiveData<Part>()
    val selectedPart = MutableLiveData<Note>()
    val isFullscreen = MutableLiveData<Boolean>()
    val currentPart = MutableLiveData<Note>()
    val isSearchVisible = MutableLiveData<Boolean>()
    val partsWithUrl = MutableLiveData<List<Highlight>>()
    val bookParts = MutableLiveData<List<Note>>()
    val isTextReadable = MutableLiveData(false)
    val isPageReady = MutableLiveData<Boolean>()
    val bookIndexResult = MutableLiveData<Result<DataIdResponse>>()

    fun setPageTransition(pageTransition: TransitionType) {
        bookPreference.pageTransition = pageTransition.name
        this.lastPageTransition.value = pageTransition
    }

    val pageRangeSelection = MutableLiveData<Pair<Long, Pair<Int, Int>>>()

    fun setPageRange(bookId: Long, from: Int, to: Int) {
        // Nested as bookId to (from to to).
        pageRangeSelection.value = bookId to (from to to)
    }

    // Signed-in users sync the bookmark with the server, otherwise it is stored locally
    private fun updateBookmark(pageId: Long, pageNumber: Long, bookmarked: Boolean) {
        // When logged in with a null token, nothing is stored at all, neither remotely nor
        // locally.
        if (NetworkUtil.isConnected() && applicationPreferences.Account().isLoggedIn) {
            val token = applicationPreferences.Account().token
            if (token != null) {
                if (bookmarked) {
                    viewModelScope.launch {
                        booksInteractions.addRemoteBookmark(token, pageId, pageNumber)
                    }
                } else {
                    viewModelScope.launch {
                        booksInteractions.removeRemoteBookmark(token, pageId, pageNumber)
                    }
                }
            }
        } else {
            val bookServerId = currentBook?.s.toString()
            viewModelScope.launch {
                booksInteractions.toggleLocalBookmark(bookmarked, pageNumber, pageId, bookServerId)
            }
        }
    }

    // Falls back to 1 when the page can't be found
    private suspend fun getPageIdByNumber(bookId: Long, pageNumber: Long): Long {
        // A missing id and a failed lookup both fall back to 1.
        return when (val result = booksInteractions.getPageWithNumber(bookId, pageNumber)) {
            is Result.Success -> result.content.a_4 ?: 1L
            is Result.Failure -> 1L
        }
    }

    fun selectPage(pageId: Long, partName: String? = null) {
        selectedPageId.value = pageId
        selectedPartName.value = partName
    }

    fun loadBookmarkedPages() {
        viewModelScope.launch {
            bookmarkedPages.value = booksInteractions.getAllBookmarkedPages(getCurrentBookId())
        }
    }

    fun getCurrentBookId(): Long {
        // Throws if no book id has been set yet.
        return currentBookId.value!!
    }

    fun getLanguage(): String {
        // Throws when there is no current book or it has no r.
        return currentBook?.r ?: throw Exception("can't get language, current book is null")
    }

    fun getCurrentPageId(): Long? {
        // Resolves through pagedParts, not the page list, so it gives null until paging has loaded
        // that position.
        return getPageAt(getCurrentPageIndex())?.a_4
    }

    fun getCurrentPageIndex(): Int {
        // Defaults to 0 before any page has been shown.
        return currentPageIndex.value ?: 0
    }
    
    fun loadNotes() {
        viewModelScope.launch {
            val bookNotes: List<Note>
            bookNotes = booksInteractions.getBookNotes(getCurrentBookId())
            val tempNotesList = ArrayList<Annotation>()
            for (note in bookNotes) {
                // Notes are dropped when their page is absent from the loaded pages or its part
                // has no name. If pages are not loaded yet, all of them are dropped.
                bookPagesData.value?.find { it.a_4 == note.c }?.let {
                    pageInteractions.getPartNameById(it.d)
                        ?.let { title ->
                        tempNotesList.add(
                            Annotation(
                                0,
                                note.b_5,
                                note.c,
                                note.e,
                                note.f,
                                note.g,
                                note.h,
                                note.i,
                                note.j_2,
                                null,
                                it.c,
                                title
                            )
                        )
                    }
                }
            }
            // Replaced only after the full list is built, so observers never see a partial list.
            notesList.clear()
            notesList.addAll(tempNotesList)
            // notesData gets only notes. notesList then also receives the highlights below, while
            // partNotesData gets only highlights.
            notesData.value = tempNotesList
            val highlights: List<Highlight> = booksInteractions.getBookHighlights(getCurrentBookId())
            val highlightsList = ArrayList<Annotation>()
            for (highlight in highlights) {
                bookPagesData.value?.find { it.a_4 == highlight.c }?.let {
                    pageInteractions.getPartNameById(it.d)
                        ?.let { title ->
                        highlightsList.add(
                            Annotation(
                                0,
                                highlight.b_5,
                                highlight.c,
                                null,
                                null,
                                highlight.e,
                                highlight.f,
                                null,
                                highlight.d,
                                highlight.g,
                                it.c,
                                title
                            )
                        )
                    }
                }
            }
            partNotesData.value = highlightsList
            notesList.addAll(highlightsList)
        }
    }

    fun getPageAt(position: Int): Page? {
        val paged = pagedParts.value
        // True both when pagedParts has no value yet and when the list is empty.
        return if (paged?.isEmpty() != false) {
            null
        } else {
            // Placeholders are enabled, so positions not loaded yet can return null here.
            paged.get(position)
        }
    }

    fun updateCurrentPage(i: Int, isArabic: Boolean) {
        // Set before the launch, so getCurrentPageIndex() inside the coroutine already returns i.
        this.currentPageIndex.value = i
        viewModelScope.launch {
            // Falls back to a lookup by page number, which is the index plus one (index 4 → page
            // 5). With no book id it asks for book 0. If neither lookup yields an id, no sync
            // happens.
            val pageId = getPageAt(getCurrentPageIndex())?.a_4
                ?: pageInteractions.getPage(currentBookId.value ?: 0,
                    getCurrentPageIndex().toLong() + 1).a_4
                ?: return@launch
            booksInteractions.holderSyncPage(pageId)
        }
        // Drives pageNumberWithPartName. A false flag makes it emit null.
        pageDataFlag.value = isArabic
    }

    /**
     * @return id of the first page of the given part, or 0 if there is none
     */
    fun getPageIdForPart(pid: Int): Long {
        // Takes the first page in list order whose b_5 matches.
        return bookPagesData.value?.find { it.b_5 == pid }?.a_4 ?: 0
    }

    /**
     * @return number of the first page of the given part, or 0 if there is none
     */
    fun getPageNumberForPart(pid: Int): Int {
        return bookPagesData.value?.find { it.b_5 == pid }?.c ?: 0
    }

    var savedPosition = 0
    var pendingPosition = 0

    /** @return index of the page with the given id, -1 if absent, null if pages aren't loaded **/
    fun indexOfPageId(pid: Long): Int? {
        // forEachIndexed is inline, so this return leaves indexOfPageId itself. The elvis only
        // fires when no pages are loaded, giving null; a loaded list with no match falls through
        // to -1.
        bookPagesData.value?.let {
            it.forEachIndexed { index, pageData ->
                if (pageData.a_4 == pid ) {
                    return index
                }
            }
        } ?: return null
        return -1
    }
    
    val startupPosition = MutableLiveData<Int?>(null)

    /**
     * Re-runs whenever either the page list or the paged parts emit. Each startup value is cleared
     * after it is emitted, so it is applied once and later re-runs emit nothing. The page-id
     * branch can emit -1 or null from indexOfPageId.
     */
    val startupPageLive = bookPagesData.switchMap { pages ->
        pagedParts.switchMap {
            liveData {
                startupPosition.value?.let { pos ->
                    emit(pos)
                    startupPosition.value = null
                }
                startupPageId.value?.let { id ->
                    emit(indexOfPageId(id))
                    startupPageId.value = null
                }
            }
        }
    }

    val startupPageId = MutableLiveData<Long?>(null)

    fun loadBookIndex() {
        val bookId = getCurrentBookId()
        viewModelScope.launch {
            // Runs on the IO dispatcher. A failure publishes null instead of a tree.
            bookIndexTree.value = withContext(Dispatchers.IO) {
                when (val indexResult = booksInteractions.getBookIndex(bookId)) {
                    is Result.Failure -> {
                        indexResult.exception.printStackTrace()
                        null
                    }
                    is Result.Success -> {
                        val sortedIndex = indexResult.content
                        Log.e("indexxx", " size-> ${sortedIndex.size} ,,,, ${sortedIndex.map{it.f}} ")
                        bookIndexEntries.clear()
                        bookIndexEntries.addAll(sortedIndex)
                        buildIndexTree(sortedIndex)
                    }
                }
            }
        }
    }


    private fun buildIndexTree(list: List<IndexItem>): List<NestedIndexItem> {
        // Roots are the entries with the smallest f. An empty list gives an empty tree.
        val min = list.minOfOrNull { it.f }
        return list.filter { it.f == min }.map {
            NestedIndexItem(it.g, getPageNumberForPart(it.d), it.h,
                getPageIdForPart(it.d), it.f, buildIndexChildren(list, it.a_4))
        }
    }

    /**
     * Children are entries whose c equals the parent's a_4. Each level rescans the whole list, so
     * the cost grows with the square of the size. The c links must form a tree, or the recursion
     * never ends.
     */
    fun buildIndexChildren(list: List<IndexItem>, id: Long): List<NestedIndexItem> {
        return list.filter { it.c == id }.map {
            NestedIndexItem(it.g, getPageNumberForPart(it.d), it.h,
                getPageIdForPart(it.d), it.f, buildIndexChildren(list, it.a_4))
        }
    }

}
