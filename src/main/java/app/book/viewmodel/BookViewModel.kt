/*
 * Holds the reader screen's state as LiveData: setting currentBookId starts the loads, and
 * switchMap chains turn the book id and currentPageIndex into the page list, the paged list, the
 * parts, page numbers, part names and remaining pages. Most helpers read bookPagesData.value, and
 * a LiveData from the liveData builder only runs while something observes it, so those lookups
 * return null, 0 or empty until a screen observes a chain built on it. Bookmarks, notes and
 * highlights go to the server when the session is logged in and the network is up, and are stored
 * or queued locally otherwise. The flat book index is turned into a tree by linking parentId to
 * indexId.
 */
package app.book.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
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
import app.ui.util.CoverTheme
import com.ketabonline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.book.viewmodel.getNote as getNoteCoroutine

/**
 * Every dependency is a constructor value, and several are exposed again further down under other
 * names for the reader's screens.
 */
class BookViewModel(
    val booksInteractions: BooksInteractions,
    val pageInteractions: PageInteractions,
    val partInteractions: PartInteractions,
    @JvmField val bookPreference: BookPreferences,
    val operationInteractions: OperationInteractions,
    @JvmField val applicationPreferences: app.settings2.AppPreferences,
) : BaseViewModel() {

    /**
     * Gives the title used for bookmarks and the language; getLanguage throws while it is null.
     */
    @JvmField var currentBook: Book? = null
    /**
     * Root of most chains below: each new id reloads the page data, paged list and parts.
     * getCurrentBookId uses !!, so this must be set before calling any method that needs the book
     * id.
     */
    @JvmField val currentBookId = MutableLiveData<Long>()

    // Index of the page currently displayed
    @JvmField val currentPageIndex = MutableLiveData<Int>()

    /**
     * updateCurrentPage writes the isArabic flag here; pageNumberWithPartName emits null while it
     * is false.
     */
    @JvmField var pageDataFlag = MutableLiveData<Boolean>()

    /**
     * Loads the full page-data list for the current book, once for each id set. A null id returns
     * without emitting, so dependents keep their previous value.
     */
    private val bookPagesData = currentBookId.switchMap {
        liveData {
            if (it == null) return@liveData
            Log.d("loading", "getBookPageData($it) ->")
            val result = pageInteractions.getBookPageData(it)
            Log.d("loading", "<- getBookPageData = $result")
            emit(result)
        }
    }

    // Emits true whenever the page data of the current book has been loaded
    @JvmField val pageDataReady = currentBookId.switchMap { bookId ->
        bookPagesData.switchMap {
            liveData {
                emit(true)
            }
        }
    }
    
    /**
     * Builds a paged list of the book's pages in blocks of 10, prefetching 10 ahead, with 30 on
     * the first load. Placeholders make its size the full page count, so unloaded positions read
     * as null, and the unlimited max size means loaded pages are never dropped.
     */
    @JvmField val pagedParts = currentBookId.switchMap {
        // paging-runtime-ktx's toLiveData(Config(...)) is not served here: its plain form
        LivePagedListBuilder(booksInteractions
            .getBookPages(it),
            PagedList.Config.Builder()
                .setPageSize(10)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(30)
                .setMaxSize(Int.MAX_VALUE)
                .build()
            ).build()
    }
    
    /**
     * Parts of the current book, loaded once for each book id.
     */
    @JvmField val bookPartsList = currentBookId.switchMap { bookId ->
        liveData {
            Log.d("loading", "getPartsWithBookId($bookId) ->")
            val result = partInteractions.getPartsWithBookId(bookId)
            Log.d("loading", "<- getPartsWithBookId => $result")
            emit(result)
        }
    }
    
    /**
     * Result of the interactions' query for the book's parts that contain a URL, reloaded for each
     * book id.
     */
    @JvmField val bookHasPartsWithUrl = currentBookId.switchMap { bookId ->
        liveData {
            Log.d("loading", "getPartsWithBookIdContainsUrl($bookId) ->")
            val result = partInteractions.getPartsByBookIdContainsUrl(bookId)
            Log.d("loading", "<- getPartsWithBookIdContainsUrl => $result")
            emit(result)
        }
    }
    
    /** Current pageNumber & partName by currentPageIndex **/
    @JvmField val pageNumberWithPartName = pageDataFlag.switchMap {
        // Recomputes when the flag, the index or the page list changes. It emits null when the
        // flag is false, when the page's number is 0 or below, or when the part has no name.
        // Otherwise it emits (number, name): a page numbered 12 in a part named "A" gives (12,
        // "A"). The position must fall inside the page list.
        currentPageIndex.switchMap { position ->
            bookPagesData.switchMap { pageList ->
                liveData {
                    emit(it.takeIf { it }?.let {
                        val page = pageList[position]
                        page.number.takeIf { it > 0 }?.let { number ->
                            pageInteractions
                                .getPartNameById(page.partId)?.let {
                                    number to it
                                }
                        }
                    })
                }
            }
        }
    }
    
    /**
     * Pages left after the current one: with 100 pages, index 0 gives 99 and index 99 gives 0.
     */
    @JvmField val remainingPages = currentPageIndex.switchMap { c ->
        bookPagesData.switchMap { b ->
            liveData {
                emit(b.size - c -1)
            }
        }
    }

    /**
     * Emits the name of the current page's part, or nothing when the name is null, so observers
     * keep the last name.
     */
    @JvmField val currentPartName = currentPageIndex.switchMap { c ->
        val nonNullIndex = c
        bookPagesData.switchMap { b ->
            liveData {
                val partId = b[nonNullIndex].partId
                pageInteractions
                    .getPartNameById(partId)?.let {
                    emit(it)
                }
            }
        }
    }
    
    @JvmField val goToPage = MutableLiveData<Int>()

    @JvmField val highlightState = MutableLiveData<BookAuthor>()
    @JvmField var selectedIndex : Int = 0
    
    /** Current pageNumber & totalPages by currentPageIndex **/
    @JvmField val pageNumber = currentPageIndex.switchMap { c ->
        val nonNullIndex = c
        // Pairs the current page's number with the number of the last entry in the list that
        // shares its part: page 5 of a part whose last entry is numbered 40 gives (5, 40). A
        // number of 0 or below gives null.
        bookPagesData.switchMap { b ->
            liveData {
                emit(if (b[nonNullIndex].number > 0) {
                    b.lastOrNull { it.partId == b[nonNullIndex].partId }
                        ?.number?.let { b[nonNullIndex].number to it }
                }
                    else null)
            }
        }
    }
    @JvmField val pageCount = MutableLiveData<Int>()
    @JvmField var goToPageEvent = MutableLiveData<Int>()
    @JvmField val goToPartEvent = MutableLiveData<Int>()
    
    /**
     * The event LiveData are set with setValue, so these requests must be made on the main thread.
     */
    fun requestGoToPage(pageNumber: Int) {
        goToPageEvent.value = pageNumber
    }
    
    fun requestGoToPart(newPartIndex: Int) {
        goToPartEvent.value = newPartIndex
    }

    @JvmField val selectedPageInfo = MutableLiveData<FontFamily>()
    @JvmField val pageInfoList = MutableLiveData<List<FontFamily>>()
    @JvmField val lastPageTransition = MutableLiveData<TransitionType>()
    /**
     * Flat copy of the last loaded index, filled on the main thread; searchBookIndex filters it.
     */
    private val bookIndexEntries = ArrayList<IndexItem>()
    @JvmField val bookIndexTree = MutableLiveData<List<NestedIndexItem>>()
    @JvmField val bookmarkedPages = MutableLiveData<List<Page>>()
    @JvmField val isLoadingIndex = MutableLiveData<Boolean>()
    @JvmField val isBookmarked = MutableLiveData<Boolean>()
    @JvmField val isSearching = MutableLiveData<Boolean>()
    /**
     * Notes followed by highlights after loadNotes; searchNotes filters this list and splits it
     * again by colour.
     */
    private val notesList = ArrayList<app.notes.Annotation>()
    @JvmField val notesData = MutableLiveData<List<app.notes.Annotation>>()
    @JvmField val partNotesData = MutableLiveData<List<app.notes.Annotation>>()

    @JvmField val selectedPartName = MutableLiveData<String?>()
    @JvmField val selectedPageId = MutableLiveData<Long?>()
    @JvmField val pageNumberSelection = MutableLiveData<Int>()
    @JvmField val pendingPartId = MutableLiveData<Part>()
    @JvmField val selectedPart = MutableLiveData<Note>()
    @JvmField val isFullscreen = MutableLiveData<Boolean>()
    @JvmField val currentPart = MutableLiveData<Note>()
    @JvmField val isSearchVisible = MutableLiveData<Boolean>()
    @JvmField val partsWithUrl = MutableLiveData<List<Note>>()
    @JvmField val bookParts = MutableLiveData<List<Highlight>>()
    /**
     * Starts false rather than unset, so observers get a value at once.
     */
    @JvmField val isTextReadable = MutableLiveData(false)
    @JvmField val isPageReady = MutableLiveData<Boolean>()
    @JvmField val bookIndexResult = MutableLiveData<Result<DataIdResponse>>()

    /**
     * Stores the transition's enum name in the book preferences before publishing it, so the saved
     * setting and the screen agree.
     */
    fun setPageTransition(pageTransition: TransitionType) {
        bookPreference.pageTransition = pageTransition.name
        this.lastPageTransition.value = pageTransition
    }

    /**
     * Nested pair: bookId to (partId to pageRange).
     */
    @JvmField val pageRangeSelection = MutableLiveData<Pair<Long, Pair<Int, Int>>>()

    fun setPageRange(bookId: Long, partId: Int, pageRange: Int) {
        pageRangeSelection.value = bookId to (partId to pageRange)
    }

    // Signed-in users sync the bookmark with the server, otherwise it is stored locally
    private fun updateBookmark(pageId: Long, pageNumber: Long, bookmarked: Boolean) {
        // Only a connected, logged-in session goes to the server. If the session is logged in and
        // online but has no token, nothing is stored at all.
        if (NetworkUtil.isConnected() && applicationPreferences.Session().isLoggedIn) {
            val token = applicationPreferences.Session().token
            if (token != null) {
                if (bookmarked) {
                    viewModelScope.launch {
                        // The book's title text, or an empty string when there is no book, goes
                        // along with the bookmark.
                        booksInteractions.addBookmarks(token, pageId, pageNumber, currentBook?.title?.toString().orEmpty())
                    }
                } else {
                    viewModelScope.launch {
                        booksInteractions.deleteUserBookmarks(token, pageId, pageNumber)
                    }
                }
            }
        } else {
            // Offline, the same title text is passed to the local store as the book's server id.
            val bookServerId = currentBook?.title?.toString().orEmpty()
            viewModelScope.launch {
                addOfflineUserBookmark(bookmarked, pageNumber, pageId, bookServerId)
            }
        }
    }

    // Falls back to 1 when the page can't be found
    private suspend fun getPageIdByNumber(bookId: Long, pageNumber: Long): Long {
        // A failure, or a found page without an id, both give 1.
        return when (val result = booksInteractions.getPageByBookId(bookId, pageNumber)) {
            is Result.Success -> result.content.id ?: 1L
            is Result.Failure -> 1L
        }
    }

    /**
     * Both values are always set, so leaving partName out clears the previous part name.
     */
    fun selectPage(pageId: Long, partName: String? = null) {
        selectedPageId.value = pageId
        selectedPartName.value = partName
    }

    /**
     * Needs currentBookId to be set; the list replaces the previous one when the query returns.
     */
    fun loadBookmarkedPages() {
        viewModelScope.launch {
            bookmarkedPages.value = booksInteractions.getBookmarkedPages(getCurrentBookId())
        }
    }

    /**
     * Throws NullPointerException until a book id has been set.
     */
    fun getCurrentBookId(): Long {
        return currentBookId.value!!
    }

    fun getLanguage(): String {
        return currentBook?.language ?: throw Exception("can't get language, current book is null")
    }

    /**
     * Null while the paged list is missing or empty, or when the page at that position is still a
     * placeholder.
     */
    fun getCurrentPageId(): Long? {
        return getPageAt(getCurrentPageIndex())?.id
    }

    /**
     * Reads 0 before any page has been shown.
     */
    fun getCurrentPageIndex(): Int {
        return currentPageIndex.value ?: 0
    }
    
    /**
     * Loads the book's notes, then its highlights, and matches each to its entry in bookPagesData
     * to get the page number and part title. Items whose page is not in the loaded list, or whose
     * part has no name, are dropped, so every result is empty while bookPagesData is unloaded.
     * Notes get a null colour and highlights keep theirs; searchNotes relies on that to tell them
     * apart.
     */
    fun loadNotes() {
        viewModelScope.launch {
            val bookNotes: List<Note>
            bookNotes = booksInteractions.getBookNotes(getCurrentBookId())
            val tempNotesList = ArrayList<Annotation>()
            for (note in bookNotes) {
                bookPagesData.value?.find { it.id == note.pageId }?.let {
                    pageInteractions.getPartNameById(it.partId)
                        ?.let { title ->
                        tempNotesList.add(
                            Annotation(
                                0,
                                note.bookId,
                                note.pageId,
                                note.creationDate,
                                note.updateDate,
                                note.start,
                                note.end,
                                note.content,
                                note.selectedText,
                                null,
                                it.number,
                                title
                            )
                        )
                    }
                }
            }
            // Clearing first keeps repeated calls from doubling the list; the highlights are
            // appended after the notes further down.
            notesList.clear()
            notesList.addAll(tempNotesList)
            notesData.value = tempNotesList
            val highlights: List<Highlight> = booksInteractions.getBookHighlights(getCurrentBookId())
            val highlightsList = ArrayList<Annotation>()
            for (highlight in highlights) {
                bookPagesData.value?.find { it.id == highlight.pageId }?.let {
                    pageInteractions.getPartNameById(it.partId)
                        ?.let { title ->
                        highlightsList.add(
                            Annotation(
                                0,
                                highlight.bookId,
                                highlight.pageId,
                                null,
                                null,
                                highlight.start,
                                highlight.end,
                                null,
                                highlight.selectedText,
                                highlight.color,
                                it.number,
                                title
                            )
                        )
                    }
                }
            }
            // Highlights are published separately from the notes, in partNotesData.
            partNotesData.value = highlightsList
            notesList.addAll(highlightsList)
        }
    }

    /**
     * The null-or-empty check covers both a missing and an empty list. Otherwise position must be
     * below the list's size, and get returns null for a placeholder.
     */
    fun getPageAt(position: Int): Page? {
        val paged = pagedParts.value
        return if (paged?.isEmpty() != false) {
            null
        } else {
            paged.get(position)
        }
    }

    /**
     * The index is set first, so the coroutine's getCurrentPageIndex reads i. If no page is loaded
     * at i, the page id is looked up by number i + 1 (index 0 is page 1). After that the book is
     * marked as read with the value 1.
     */
    fun updateCurrentPage(i: Int, isArabic: Boolean) {
        this.currentPageIndex.value = i
        viewModelScope.launch {
            val pageId = getPageAt(getCurrentPageIndex())?.id
                ?: getPageIdByNumber(currentBookId.value ?: 0,
                    getCurrentPageIndex().toLong() + 1)
                ?: return@launch
            // the book being read joins the reading list (a page shown is the book read)
            booksInteractions.updateReadsBook(getCurrentBookId(), 1)
        }
        // Setting the flag after the index makes pageNumberWithPartName recompute with the new
        // position.
        pageDataFlag.value = isArabic
    }

    /**
     * @return id of the first page of the given part, or 0 if there is none
     */
    fun getPageIdForPart(pid: Int): Long {
        // Matches the entries' pageId field against pid and returns the entry's id; it also gives
        // 0 while the pages are not loaded.
        return bookPagesData.value?.find { it.pageId == pid }?.id ?: 0
    }

    /**
     * @return number of the first page of the given part, or 0 if there is none
     */
    fun getPageNumberForPart(pid: Int): Int {
        // Same match as getPageIdForPart, returning the entry's number.
        return bookPagesData.value?.find { it.pageId == pid }?.number ?: 0
    }

    @JvmField var savedPosition = 0
    @JvmField var pendingPosition = 0

    /** @return index of the page with the given id, -1 if absent, null if pages aren't loaded **/
    fun indexOfPageId(pid: Long): Int? {
        // The return inside forEachIndexed leaves indexOfPageId itself, because the lambda is
        // inlined. With ids [7, 9, 12], pid 9 gives 1.
        bookPagesData.value?.let {
            it.forEachIndexed { index, pageData ->
                if (pageData.id == pid ) {
                    return index
                }
            }
        } ?: return null
        return -1
    }
    
    /**
     * One-shot start position: startupPageLive emits it once and then resets it to null.
     */
    @JvmField val startupPosition = MutableLiveData<Int?>(null)

    /**
     * Runs again whenever the page list or the paged list changes. It emits the pending start
     * position and clears it, then the index of the pending start page id and clears that. Both
     * can emit in one pass, and the page-id index comes last. The index can be -1 or null.
     */
    @JvmField val startupPageLive = bookPagesData.switchMap { pages ->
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

    /**
     * Start page given by id; startupPageLive turns it into an index once the pages are loaded.
     */
    @JvmField val startupPageId = MutableLiveData<Long?>(null)

    /**
     * The book id is read on the caller's thread before the coroutine starts. The index is fetched
     * and the tree is built on IO, while the flat copy is replaced on Main, the thread
     * searchBookIndex reads it from. A failure prints the exception and sets the tree to null.
     */
    fun loadBookIndex() {
        val bookId = getCurrentBookId()
        viewModelScope.launch {
            bookIndexTree.value = withContext(Dispatchers.IO) {
                when (val indexResult = booksInteractions.getBookIndex(bookId)) {
                    is Result.Failure -> {
                        indexResult.exception.printStackTrace()
                        null
                    }
                    is Result.Success -> {
                        val sortedIndex = indexResult.content
                        Log.e("indexxx", " size-> ${sortedIndex.size} ,,,, ${sortedIndex.map{it.titleLevel}} ")
                        withContext(Dispatchers.Main) {
                            bookIndexEntries.clear()
                            bookIndexEntries.addAll(sortedIndex)
                        }
                        buildIndexTree(sortedIndex)
                    }
                }
            }
        }
    }


    /**
     * Roots are the items at the lowest titleLevel: levels [1, 2, 2, 1] give two roots, and an
     * empty list gives no min and so no roots. Each node's page number and page id come from the
     * loaded pages, or 0 when they are not loaded.
     */
    private fun buildIndexTree(list: List<IndexItem>): List<NestedIndexItem> {
        val min = list.minOfOrNull { it.titleLevel }
        return list.filter { it.titleLevel == min }.map {
            NestedIndexItem(it.title, getPageNumberForPart(it.pageId), it.partName,
                getPageIdForPart(it.pageId), it.titleLevel, buildIndexChildren(list, it.indexId))
        }
    }

    /**
     * Children are the items whose parentId equals the given indexId, built recursively. The
     * parent links must form a tree for the recursion to end. Each call filters the whole list.
     */
    fun buildIndexChildren(list: List<IndexItem>, id: Long): List<NestedIndexItem> {
        return list.filter { it.parentId == id }.map {
            NestedIndexItem(it.title, getPageNumberForPart(it.pageId), it.partName,
                getPageIdForPart(it.pageId), it.titleLevel, buildIndexChildren(list, it.indexId))
        }
    }


    /* ---------- members the screens of the reader use (the contents, the text appearance dialog, the
       note dialog, the book menu, the selection tool) ---------- */

    /** The interactions under the name the coroutines of this package use. */
    val bookInteractions: BooksInteractions get() = booksInteractions
    @JvmField val preferences: BookPreferences = bookPreference
    @JvmField val accountManager: AppPreferences = applicationPreferences
    @JvmField val userPreferences: AppPreferences = applicationPreferences
    val book: Book? get() = currentBook
    /**
     * An empty list until the page data has loaded.
     */
    val pages: List<app.reader.model.PageData> get() = bookPagesData.value ?: emptyList()
    /**
     * Observing this is one way to start the page-data load that the lookups above need.
     */
    val bookPages: androidx.lifecycle.LiveData<List<app.reader.model.PageData>> get() = bookPagesData

    /** Whether the current book shows its diacritics (its own setting). */
    fun showDiacriticsEnabled(): androidx.lifecycle.LiveData<Boolean> = liveData { showDiacriticsEnabled(this) }

    /** The font of the pages; the font of the book's language is chosen when the book is loaded. */
    @JvmField val typeface = selectedPageInfo
    /** The fonts offered by the text appearance dialog's font row; the dialog opens its picker on them. */
    @JvmField val typefaceOptions = pageInfoList
    /**
     * Starts at the stored text-size step index.
     */
    @JvmField val fontSize = MutableLiveData<Int>(bookPreference.bookTextSizeIndex)
    /**
     * Highest valid step index: 5 steps give 4.
     */
    @JvmField val maxFontSize: Int = bookPreference.textSizeSteps - 1
    @JvmField val brightnessLevel = MutableLiveData<Int>()
    @JvmField val textColor = MutableLiveData<Int>()
    @JvmField val backgroundColor = MutableLiveData<Int>()
    @JvmField val showDiacritics = MutableLiveData<Boolean>()
    /**
     * Holds a message id, and null once the message has been shown and cleared.
     */
    @JvmField val toastMessage = MutableLiveData<Int?>()
    /** The note that the note dialog opens: a new one from the selection tool, or a stored one whose span is tapped. */
    @JvmField val pendingNote = currentPart
    @JvmField val currentNote = MutableLiveData<Note?>()
    @JvmField val noteDeleted = MutableLiveData<Boolean>()
    @JvmField val bookAuthors = MutableLiveData<BookAuthor?>()
    @JvmField val statusLiveData = MutableLiveData<app.reader.model.BookStatus>()
    @JvmField val closeMenuEvent = MutableLiveData<Boolean>()
    @JvmField val readingThemeMessage = MutableLiveData<Int?>()
    @JvmField val textSizeMessage = MutableLiveData<Int?>()

    fun getBookId(): Long = getCurrentBookId()

    fun getLanguageCode(): String = getLanguage()

    fun setTransitionType(transitionType: TransitionType) = setPageTransition(transitionType)

    fun setBackgroundColor(color: Int) {
        backgroundColor.value = color
    }

    fun setTextColor(color: Int) {
        textColor.value = color
    }

    /**
     * Clears only the reading-theme message; the colour itself is set by setBackgroundColor.
     */
    fun onBackgroundColorChanged() {
        readingThemeMessage.value = null
    }

    fun clearToast() {
        toastMessage.value = null
    }

    fun clearReadingThemeMessage() {
        readingThemeMessage.value = null
    }

    fun clearTextSizeMessage() {
        textSizeMessage.value = null
    }

    /** Opens the page with the given id (bookmarks list, contents, search results). */
    fun goToPage(pageId: Long) = selectPage(pageId)

    /**
     * Like the other selectPage aliases, this clears the selected part name.
     */
    fun openAnnotation(pageId: Long) = selectPage(pageId)

    fun resetSelection(pageId: Long) = selectPage(pageId)

    fun pageIndexOf(pageId: Long): Int? = indexOfPageId(pageId)

    /**
     * Runs the package's bookmark search in the view model's scope.
     */
    fun findBookmarkedPages(query: String) {
        viewModelScope.launch { findBookmarkedPagesCoroutine(query) }
    }

    /** Filters the index tree by title; an empty query shows the whole tree. */
    fun searchBookIndex(query: String) {
        // A blank query rebuilds the full tree from the stored entries. Otherwise matching titles,
        // compared without case, are copied with parentId -1 and level 0 and shown as a flat list
        // with no children: "intro" finds a level-2 "Introduction" and shows it at level 0.
        val list = if (query.isBlank()) bookIndexEntries.toList()
        else bookIndexEntries.filter { it.title.contains(query, ignoreCase = true) }.map { it.copy(parentId = -1L, titleLevel = 0) }
        bookIndexTree.value = if (query.isBlank()) buildIndexTree(list)
        else list.map { NestedIndexItem(it.title, getPageNumberForPart(it.pageId), it.partName, getPageIdForPart(it.pageId), it.titleLevel, emptyList()) }
    }

    /** Filters the notes and the highlights by their text; an empty query shows them all. */
    fun searchNotes(query: String) {
        // Keeps an item when the query is blank or occurs, without case, in its selected text or
        // in its content. Items with a null colour go back to the notes and the rest to the
        // highlights.
        val found = notesList.filter {
            query.isBlank() || it.selectedText.contains(query, true) || (it.content?.contains(query, true) ?: false)
        }
        notesData.value = found.filter { it.color == null }
        partNotesData.value = found.filter { it.color != null }
    }

    fun updateNote(noteId: Long, text: String) {
        // The update is done by UpdateNoteCoroutine, which is given this view model.
        viewModelScope.launch { UpdateNoteCoroutine(this@BookViewModel, noteId, text).invoke() }
    }

    fun deleteNote(note: Note?) {
        viewModelScope.launch { deleteNoteCoroutine(note) }
    }

    fun getNote(noteId: Long) {
        // getNoteCoroutine is the package-level getNote imported under another name, so this
        // member's own name does not shadow it.
        viewModelScope.launch { getNoteCoroutine(noteId) }
    }

    /**
     * Stores a new note on the current page (local first), then posts it to the server when the
     * user is logged in and online, or queues it for the sync otherwise.
     */
    fun saveTextToNote(similarityIndex: Int, start: Int, end: Int, text: String, selectedText: String) {
        // Nothing is saved when no page is loaded at the current index. The note gets the page
        // entry's pageId as its universal id, and the same time as both dates.
        val pageId = getCurrentPageId() ?: return
        val bookId = getCurrentBookId()
        viewModelScope.launch {
            val now = java.util.Calendar.getInstance().time
            val note = Note(0, bookId, pageId, getPageAt(getCurrentPageIndex())?.pageId, now, now, start, end, text, selectedText, null, similarityIndex)
            // Stores locally first. On success the saved copy gets the universal page id from the
            // note built here and is posted, or queued, with 1. The page's annotations are then
            // reloaded; a failure is only printed.
            when (val result = bookInteractions.addNote(note)) {
                is Result.Success -> {
                    val saved = result.content
                    val token = applicationPreferences.Session().token
                    if (NetworkUtil.isConnected() && applicationPreferences.Session().isLoggedIn && token != null) {
                        CommentSubmitter(this@BookViewModel, token, saved.copy(universalPageId = note.universalPageId), 1).invoke()
                    } else {
                        addOfflineUserNote(saved, 1)
                    }
                    loadPageAnnotations()
                }
                is Result.Failure -> result.exception.printStackTrace()
            }
        }
    }

    /** Stores a highlight of the selection in the given colour and shows it on the page. */
    fun saveHighlight(color: Int, start: Int, end: Int, selectedText: String, similarityIndex: Int) {
        val pageId = getCurrentPageId() ?: return
        val bookId = getCurrentBookId()
        viewModelScope.launch {
            // colorHexOf gives null when the colour matches none of the palette colours.
            val highlight = Highlight(0, bookId, pageId, selectedText, start, end, color, similarityIndex, universalPageId = getPageAt(getCurrentPageIndex())?.pageId, colorHex = colorHexOf(color))
            when (val result = bookInteractions.addHighlight(highlight)) {
                is Result.Success -> {
                    val token = applicationPreferences.Session().token
                    if (NetworkUtil.isConnected() && applicationPreferences.Session().isLoggedIn && token != null) {
                        // the server's id is kept, so that clearing the highlight removes it there too
                        val sent = bookInteractions.addBooksTextHighlight(token, result.content.copy(universalPageId = highlight.universalPageId, colorHex = highlight.colorHex))
                        // Only a successful post stores the server's response id against the local
                        // highlight id.
                        if (sent is Result.Success) bookInteractions.updateHighlightsUniversalId(result.content.id, sent.content.responseId)
                    } else {
                        // Offline, the stored highlight is queued together with its colour hex.
                        addOfflineHighlight(result.content.copy(colorHex = highlight.colorHex))
                    }
                    loadPageAnnotations()
                }
                is Result.Failure -> result.exception.printStackTrace()
            }
        }
    }

    /** The server's name of a highlight colour: the palette's hex (CoverTheme) of the colour resource of the same name. */
    private fun colorHexOf(color: Int): String? = mapOf(R.color.butterscotch to CoverTheme.BUTTERSCOTCH, R.color.purpley_two to CoverTheme.PURPLEY_TWO,
        R.color.tomato to CoverTheme.TOMATO, R.color.dark_peach to CoverTheme.DARK_PEACH, R.color.kiwi_green to CoverTheme.KIWI_GREEN,
        R.color.pastel_orange to CoverTheme.PASTEL_ORANGE, R.color.soft_blue to CoverTheme.SOFT_BLUE)
        .entries.find { androidx.core.content.ContextCompat.getColor(bookPreference.context, it.key) == color }?.value?.hex

    /** Loads the notes and highlights of the page shown into the page adapter's maps. */
    fun loadPageAnnotations() {
        // Starts loadNotesAndHighlights in the view model's scope.
        viewModelScope.launch { loadNotesAndHighlights() }
    }

    /** Wires the selection tool's actions to this view model. */
    fun setupSelectionTool(tool: app.reader.controls.BottomSelectionTool) {
        // Passes the tool's arguments through in the same order: colour, start, end, text,
        // similarity index.
        tool.onSaveCallback = { color, start, end, selectedText, similarityIndex ->
            saveHighlight(color, start, end, selectedText, similarityIndex)
        }
        // Removes the stored highlights inside the dismissed range before reloading the page's
        // annotations.
        tool.dismissCallback = { start, end ->
            viewModelScope.launch { removeContainedHighlights(start, end); loadPageAnnotations() }
        }
        // Builds an empty, unsaved note for the selection and publishes it through pendingNote for
        // the note dialog; nothing happens when no page is loaded.
        tool.authorsAdapter = { start, end, selectedText, similarityIndex ->
            val pageId = getCurrentPageId()
            if (pageId != null) {
                pendingNote.value = Note(0, getCurrentBookId(), pageId, null, null, null, start, end, "", selectedText, null, similarityIndex)
            }
        }
    }

    /** Keeps the bookmark of a page in step with the server or the sync queue. */
    fun updateProgress(bookId: Long, pageId: Long, bookmarked: Boolean) {
        // updateBookmark's two ids are the book's and then the page's (its names say pageId and
        // pageNumber): the server's calls and the queued operation (bookId, pageId) read them so.
        updateBookmark(bookId, pageId, bookmarked)
    }

    /**
     * Returns the id of the entry whose pageId equals the given value, as an Int; otherwise the
     * given value itself as an Int. Pages not loaded give the fallback: 42 maps to its entry's id,
     * or stays 42.
     */
    suspend fun fetchLastPageId(pageId: Long, bookId: Long): Int =
        bookPagesData.value?.find { it.pageId.toLong() == pageId }?.id?.toInt() ?: pageId.toInt()

    /**
     * The deletion is done by DeleteBookCommentCoroutine with this view model and the token.
     */
    suspend fun deleteBooksCommentOnServer(note: Note, token: String) {
        DeleteBookCommentCoroutine(note, this, token).invoke()
    }

}
