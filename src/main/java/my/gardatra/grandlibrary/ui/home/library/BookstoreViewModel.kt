/*
 * Drives a library screen in two modes and the profile screen's sync steps. In bookstore mode five
 * sections load strictly one after another, and each is posted on its own through libraryItem,
 * keyed by its position. In user-library mode the continue-reading row, the reading chart and the
 * collections are built into one list and posted whole through libraryItems. isUserLibrary records
 * which mode the last load used, so reload, refreshLibrary and the refresh flags repeat or test
 * the right one. The sync methods take the session token, run a job from app.bookstore.library
 * with this view model, and report through LiveData the profile observers follow. Many getters are
 * second names for the same MutableLiveData, so every name shows the same value.
 */
package my.gardatra.grandlibrary.ui.home.library

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.author.Author
import app.banner.BannersRepositoryHolder
import app.books.BooksListType
import app.books.SortedBooks
import app.books.UserCollection
import app.bookstore.library.AuthorSelectedAction
import app.bookstore.library.BannersJob
import app.bookstore.library.CategorySelectedAction
import app.bookstore.library.NewestBooksJob
import app.bookstore.library.ReadersChoiceCoroutine
import app.bookstore.library.TopViewedBooksCoroutine
import app.data.Result
import app.interactions.BookstoreInteractions
import app.interactions.CollectionInteractions
import app.interactions.OperationInteractions
import app.interactions.PageInteractions
import app.interactions.UserDataSyncInteractions
import app.bookstore.library.UpdateAllOperationState
import app.bookstore.library.UpdateOperationState
import app.reader.model.Note
import app.bookstore.library.NoteCollectionCallback
import app.library.list.CollectionsItem
import app.library.list.CurrentBooksItem
import app.library.list.HorizontalBooksItem
import app.library.list.ReadingChartItem
import app.bookstore.library.StatsIntervalSaver
import app.interactions.BooksInteractions
import app.language.usecase.GetLanguageUseCase
import app.library.list.LibraryItem
import app.library.list.card.listcard.ListCard
import app.library.list.card.listcard.ListCardData
import app.library.list.card.listcard.ListCardPagerItem
import app.reader.model.BannerTarget
import app.reader.model.Book
import app.reader.model.category.Category
import app.settings2.AppPreferences
import app.sync.BaseViewModel
import app.ui.util.ContextHolder
import com.ketabonline.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import sync.operations.SyncOperationKind
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Passed as the count to getUserBooks in addUserBooksSections.
 */
private const val USER_BOOKS_COUNT = 10

/**
 * Besides the constructor dependencies, it is a KoinComponent, so the interaction properties
 * declared further down come from Koin's lazy inject() on first use.
 */
class BookstoreViewModel(
    val repositories: BookstoreInteractions,
    val bannersRepositoryHolder: BannersRepositoryHolder,
    @JvmField val preferences: AppPreferences,
    val currentLanguage: GetLanguageUseCase,
    val collectionInteractions: CollectionInteractions
) : BaseViewModel(), KoinComponent {

    /**
     * Sections by position in the list: 0 banners, 1 newest, 2 readers' choice, 3 top viewed, 4
     * authors and categories. LibraryItemObserver reads a position as one of these ordinals.
     */
    enum class SectionType { BANNERS, NEWEST, READERS_CHOICE, TOP_VIEWED, TOP_AUTHORS_CATEGORIES }

    /**
     * The whole list. loadBookstore resets it to empty before sections arrive one by one, and
     * loadUserLibrary replaces it with the finished list.
     */
    val libraryItems = MutableLiveData<List<LibraryItem>>()
    /**
     * A section update: the SectionType ordinal and the item, where null means that section has
     * nothing to show.
     */
    val libraryItem = MutableLiveData<Pair<Int, LibraryItem?>>()
    /**
     * loadBookstore ends with 2 when at least one section counted and 0 otherwise. reload sets 2
     * beforehand, and setDownloadState and updateSyncState write any value they are given.
     */
    val connectionState = MutableLiveData<Int>()
    val libraryChanged = MutableLiveData<Boolean>()
    val downloadStarted = MutableLiveData<Boolean>()
    /**
     * Set to true at the end of both loadBookstore and loadUserLibrary, after their lists or
     * sections are posted.
     */
    val readingBookId = MutableLiveData<Boolean>()
    val loadingVisible = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Only clearMessage writes it in this class, and it sets null.
     */
    val rating = MutableLiveData<Int?>()

    val authorBooks = MutableLiveData<Author?>()
    val selectedAuthor = MutableLiveData<Author?>()
    val selectedCategory = MutableLiveData<Category?>()
    val bookToOpen = MutableLiveData<Book?>()
    /**
     * A property and a function may share a name in Kotlin, so this getter and openBook(index,
     * booksList) live side by side.
     */
    val openBook get() = bookToOpen
    /**
     * The clicked position and the non-null books, posted by openBook and observed as bottomSheet.
     */
    val bookDetailsRequest = MutableLiveData<Pair<Int, List<Book>>?>()
    val bottomSheet get() = bookDetailsRequest
    val openCollections = MutableLiveData<Boolean>()
    val openState get() = openCollections
    val showTopAuthors = MutableLiveData<Boolean>()
    val topAuthors get() = showTopAuthors
    val openTopCategories = MutableLiveData<Boolean>()
    val topCategories get() = openTopCategories
    val bannerUrl = MutableLiveData<String?>()
    val openUrl get() = bannerUrl
    val bannerBookTarget = MutableLiveData<BannerTarget?>()
    val collections get() = bannerBookTarget

    // set by LibraryFragment
    var onBooksTypeClick: ((SortedBooks) -> Unit)? = null
    /**
     * Called by the default onCollectionSelected, which passes the collection title and the
     * UserCollection itself as the list type.
     */
    var onShowAllClick: ((String, BooksListType) -> Unit)? = null
    // a collection opens its books in the user library
    var onCollectionSelected: ((String, UserCollection) -> Unit)? = { title, collection -> onShowAllClick?.invoke(title, collection) }
    /**
     * Passed by value into CollectionsItem and CurrentBooksItem when loadUserLibrary builds them,
     * so it must be set before that load to reach those items.
     */
    var onLoadingChanged: ((Boolean) -> Unit)? = null

    // a section's "view all" opens its sorted list
    var onSectionClick: ((SortedBooks) -> Unit)? = { onBooksTypeClick?.invoke(it) }
    var onRetry: ((SortedBooks) -> Unit)? = { onBooksTypeClick?.invoke(it) }

    /**
     * Chooses what reload, refreshLibrary, refreshUserLibrary and refreshBookstore act on.
     */
    private var isUserLibrary = false

    /**
     * Sections arrive as libraryItem pairs keyed by position, one request after another. When no
     * section loads, the connection state drops below 2 and the fragment shows the reload view.
     */
    fun loadBookstore() {
        // Set before the coroutine starts, so a reload during this load already picks the
        // bookstore.
        isUserLibrary = false
        viewModelScope.launch {
            // The number of sections that came back with content, raised inside the flow and read
            // in its collector.
            var count = 0
            // Clears the list before the first section arrives.
            libraryItems.value = ArrayList()
            // A cold flow: nothing inside runs until collect is called below. It runs on
            // viewModelScope's main dispatcher, so the LiveData values can be set directly.
            flow {
                // Readers' choice and top viewed are read from the local library, so they are
                // brought up to date from the server first.
                val language = currentLanguage.getLanguage()
                // Both syncs finish before any section is requested, and the section flows below
                // only start after them.
                repositories.syncReadersChoiceBooks.bookRepository.syncReadersChoiceBooks(0, language)
                repositories.syncTopViewsBooks.bookRepository.syncTopViewsBooks(0, language)

                Log.d("data", "getBanners() ->")
                // Each section flow is also cold. Its job runs only when that flow is collected,
                // with the view model and the flow's collector to emit into. So banners, newest,
                // readers' choice, top viewed and then authors and categories load strictly in
                // that order.
                val bannersFlow = flow { BannersJob(this@BookstoreViewModel)(this) }

                Log.d("data", "getNewestBooks() ->")
                val newestBooksFlow = flow { NewestBooksJob(this@BookstoreViewModel)(this) }

                Log.d("data", "getReadersChoice() ->")
                val readersChoiceFlow = flow { ReadersChoiceCoroutine(this@BookstoreViewModel)(this) }

                Log.d("data", "getTopViewedBooks() ->")
                val topViewedBooksFlow = flow { TopViewedBooksCoroutine(this@BookstoreViewModel)(this) }

                Log.d("data", "topAuthorsAndCategoriesFlow ->")
                // Builds up to two cards and always emits a list, possibly empty.
                val topAuthorsAndCategoriesFlow = flow {
                    val list = ArrayList<ListCard>()
                    fetchTopAuthors()?.let { list.add(it) }
                    fetchTopCategories()?.let { list.add(it) }
                    emit(list)
                }

                // Every emission replaces the section at position 0. Every non-null emission adds
                // one to count, so a job that emits twice counts twice.
                bannersFlow.collect {
                    Log.d("data", "<- getBanners()")
                    libraryItem.value = Pair(SectionType.BANNERS.ordinal, it)
                    it?.let { count++ }
                }

                newestBooksFlow.collect {
                    Log.d("data", "<- getNewestBooks()")
                    libraryItem.value = Pair(SectionType.NEWEST.ordinal, it)
                    it?.let { count++ }
                }

                readersChoiceFlow.collect {
                    Log.d("data", "<- getReadersChoice()")
                    libraryItem.value = Pair(SectionType.READERS_CHOICE.ordinal, it)
                    // read from the local library: an empty shelf (nothing synced) is no loaded section
                    (it as? HorizontalBooksItem)?.books?.takeIf { books -> books.isNotEmpty() }?.let { count++ }
                }

                topViewedBooksFlow.collect {
                    Log.d("data", "<- getTopViewedBooks()")
                    libraryItem.value = Pair(SectionType.TOP_VIEWED.ordinal, it)
                    // read from the local library: an empty shelf (nothing synced) is no loaded section
                    (it as? HorizontalBooksItem)?.books?.takeIf { books -> books.isNotEmpty() }?.let { count++ }
                }

                topAuthorsAndCategoriesFlow.collect {
                    Log.d("data", "<- topAuthorsAndCategoriesFlow")
                    // An empty list is posted as null, so the position is cleared and nothing
                    // counts.
                    if (it.isNotEmpty()) {
                        count++
                        libraryItem.value = Pair(SectionType.TOP_AUTHORS_CATEGORIES.ordinal, ListCardPagerItem(it))
                    } else {
                        libraryItem.value = Pair(SectionType.TOP_AUTHORS_CATEGORIES.ordinal, null)
                    }
                }

                // Emitted once, so the collector below runs once per load.
                emit(count)
            }.collect {
                Log.d("items", "success count $count")
                // If banners come back null and newest books arrive, count is 1 and the state is
                // 2. If everything comes back null or empty, count is 0 and the state is 0.
                connectionState.value = if (count > 0) 2 else 0
                // Hidden once all five sections have been handled, whatever their results.
                loadingVisible.value = false
                readingBookId.value = true
            }
        }
    }

    /**
     * Returns a card titled with the top-authors string. Each author becomes a ListCardData with
     * its id as Long, its name through toString() and its books count, or 0. The header click sets
     * showTopAuthors, and AuthorSelectedAction gets the whole result to act on selection.
     */
    private suspend fun fetchTopAuthors(): ListCard? {
        val result = repositories.getTopAuthors(currentLanguage.getLanguage())
        if (result is Result.Success && result.content.isNotEmpty()) {
            return ListCard(
                ContextHolder.context.resources.getString(R.string.top_Authors),
                result.content.map { ListCardData(it.id.toLong(), it.name.toString(), it.booksCount ?: 0) },
                { showTopAuthors.value = true },
                AuthorSelectedAction(result, this)
            )
        }
        // Null on a failed response or an empty list.
        return null
    }

    /**
     * Same shape as fetchTopAuthors, but the category name is used as is and the header click sets
     * openTopCategories.
     */
    private suspend fun fetchTopCategories(): ListCard? {
        val result = repositories.getTopCategories(currentLanguage.getLanguage())
        if (result is Result.Success && result.content.isNotEmpty()) {
            return ListCard(
                ContextHolder.context.resources.getString(R.string.top_Categories),
                result.content.map { ListCardData(it.id.toLong(), it.name, it.booksCount ?: 0) },
                { openTopCategories.value = true },
                CategorySelectedAction(result, this)
            )
        }
        return null
    }

    /**
     * The user's library: the collections, each opening its books, with "view all" opening the
     * collections screen.
     */
    fun loadUserLibrary() {
        // Set before launching, so reload and refreshLibrary repeat this load.
        isUserLibrary = true
        viewModelScope.launch {
            val items = ArrayList<LibraryItem>()
            // Items go in order: continue-reading row, chart, collections. If getUserBooks fails,
            // only the collections item can appear. If both calls fail, an empty list is posted.
            addUserBooksSections(items)
            // A failed collections call is only printed. The list keeps whatever
            // addUserBooksSections added.
            when (val result = collectionInteractions.getCollections()) {
                is Result.Success -> items.add(
                    CollectionsItem(result.content, { openCollections.value = true }, NoteCollectionCallback(this@BookstoreViewModel), onLoadingChanged)
                )
                is Result.Failure -> result.exception.printStackTrace()
            }
            // Posted once, after every item is built.
            libraryItems.value = items
            readingBookId.value = true
        }
    }

    // the user-data sync: the operation jobs of app.bookstore.library send what waits in the
    // operations queue and bring the user's lists down
    val operationInteractions: OperationInteractions by inject()
    /**
     * Injected lazily by Koin, like the other interactions here.
     */
    val userDataSyncInteractions: UserDataSyncInteractions by inject()
    val pageInteractions: PageInteractions by inject()
    val userDownloadBooks = MutableLiveData<List<Book>>()
    val downloadBooksSynced = MutableLiveData<Boolean>()
    val downloadBooksUpdated = MutableLiveData<Boolean>()
    val downloadBooksLoading = MutableLiveData<Boolean>()
    val userReadBooks = MutableLiveData<List<Book>>()
    val readBooksSynced = MutableLiveData<Boolean>()
    val readBooksUpdated = MutableLiveData<Boolean>()
    /**
     * Filled by refreshNotes with the locally stored notes before they are pushed.
     */
    val notesLiveData = MutableLiveData<List<Note>>()
    val syncStatus = MutableLiveData<Boolean>()
    // the job's last operation id, when it read any
    suspend fun updateOperationState(opId: Any?, state: String) {
        if (opId is Long) UpdateOperationState(this, opId, state)()
    }

    /**
     * Hands the whole id list to one UpdateAllOperationState run.
     */
    suspend fun syncCollectionIds(ids: List<Long>) = UpdateAllOperationState(this, ids)()

    // the user library's "continue reading" row and reading chart, from the local library
    val booksInteractions: BooksInteractions by inject()

    private suspend fun addUserBooksSections(items: ArrayList<LibraryItem>) {
        // Requests up to USER_BOOKS_COUNT (10) user books in the current language.
        when (val content = booksInteractions.getUserBooks(USER_BOOKS_COUNT, currentLanguage.getLanguage())) {
            is Result.Success -> {
                // A null or empty openedRecently list adds no row.
                content.content.openedRecently?.takeIf { it.isNotEmpty() }?.let { books ->
                    items.add(CurrentBooksItem(books, { bookToOpen.value = it }, {}, onLoadingChanged))
                }
                // Matches the stored preference against the constants' names exactly. A null
                // value, an unknown name or a lower-case "week" matches nothing and falls back to
                // WEEK.
                val interval = ReadingChartItem.ChartInterval.values().firstOrNull { it.name == preferences.readingStatsInterval }
                    ?: ReadingChartItem.ChartInterval.WEEK
                // The chart is added on every successful read, even if the stats are empty.
                // StatsIntervalSaver gets this view model.
                items.add(ReadingChartItem(content.content.readingStats, interval, StatsIntervalSaver(this), {}))
            }
            is Result.Failure -> content.exception.printStackTrace()
        }
    }

    fun reload() {
        // Set before loading so the reload view goes away. loadBookstore sets the final value, and
        // loadUserLibrary leaves it at 2.
        connectionState.value = 2
        if (isUserLibrary) loadUserLibrary() else loadBookstore()
    }

    fun refreshLibrary() {
        // Does nothing in bookstore mode.
        if (isUserLibrary) loadUserLibrary()
    }

    fun refreshUserLibrary() {
        // Posts true only in user-library mode, false otherwise.
        libraryChanged.value = isUserLibrary
    }

    fun refreshBookstore() {
        // The opposite of refreshUserLibrary: true only in bookstore mode.
        libraryChanged.value = !isUserLibrary
        // its last step, the first sync of the highlights: SyncHighlightObserver marks it done
        // (syncAllTextHighlightFirstTime, the profile's isBookstoreSynced)
        if (!preferences.syncAllTextHighlightFirstTime) startSync(SyncOperationKind.SYNC)
    }

    fun openBook(index: Int, booksList: List<Book?>) {
        // Posts the position as given together with the books list with its nulls removed.
        bookDetailsRequest.value = Pair(index, booksList.filterNotNull())
    }

    fun onBookClicked(position: Int, booksList: List<Book?>) {
        // Same as openBook.
        openBook(position, booksList)
    }

    fun clearMessage() {
        // Clearing to null lets the observer tell a consumed message from a new one.
        rating.value = null
    }

    // the sync results and messages the profile screen observes (each observer clears its own)
    val syncDownload get() = downloadBooksSynced
    val loading get() = downloadBooksLoading
    val readSyncState get() = readBooksSynced
    val readSync get() = readBooksUpdated
    val bindingVisibility = MutableLiveData<Int?>()
    val layoutSize = MutableLiveData<Int?>()
    val message = MutableLiveData<Int?>()
    @JvmField val favoriteUpdate = MutableLiveData<Boolean?>()
    @JvmField val favoriteUpdateResult = MutableLiveData<Boolean?>()
    val favoriteSync get() = favoriteUpdateResult
    @JvmField val syncAllState = MutableLiveData<Boolean?>()
    val syncStateUpdate get() = syncAllState
    @JvmField val bookstoreRefreshState = MutableLiveData<Boolean?>()
    val bookstoreSync get() = bookstoreRefreshState
    @JvmField val viewSyncState = MutableLiveData<Boolean?>()
    val viewSync get() = viewSyncState
    @JvmField val bookmarkSyncResult = MutableLiveData<Boolean?>()
    val bookmarkSync get() = bookmarkSyncResult
    @JvmField val collectionSync = MutableLiveData<Boolean?>()
    @JvmField val collectionUpdateResult = MutableLiveData<Boolean?>()
    val collectionUpdate get() = collectionUpdateResult
    @JvmField val bookstoreSyncState = MutableLiveData<Boolean?>()
    val readingSync get() = bookstoreSyncState
    @JvmField val librarySyncResult = MutableLiveData<Boolean?>()
    val authState get() = librarySyncResult
    @JvmField val noteSyncState = MutableLiveData<Boolean?>()
    val bookNoteSync get() = noteSyncState
    @JvmField val textHighlightSyncResult = MutableLiveData<Boolean?>()
    val highlightSync get() = textHighlightSyncResult
    // the download-update result: SyncDownloadObserver hands it to DownloadBookObserver, which clears it
    @JvmField val getTodayReadingTime = downloadBooksUpdated
    /**
     * The same LiveData as getTodayReadingTime above, so a value set under either name reaches
     * observers of both.
     */
    @JvmField val downloadSyncState = downloadBooksUpdated
    @JvmField val syncInProgress = MutableLiveData<Boolean?>()

    val userFavoriteBooks = MutableLiveData<List<Book>>()

    // the profile's sync steps: each runs its job of app.bookstore.library with the session token
    // and reports through the LiveData its observer on the profile screen follows
    private fun launchUserSync(job: suspend (String) -> Unit) {
        // With no session token nothing is launched and no result is posted. The value named
        // userId is the token the jobs receive.
        val userId = preferences.Session().token ?: return
        viewModelScope.launch { job(userId) }
    }
    private fun launchSync(result: MutableLiveData<Boolean?>?, job: suspend (String) -> Unit) = launchUserSync {
        // true when the job returns, false when it throws an Exception, whose stack trace is
        // printed.
        val done = try { job(it); true } catch (e: Exception) { e.printStackTrace(); false }
        // A null result LiveData runs the job without reporting.
        result?.value = done
    }
    /**
     * Returns null with no token or a non-success result, otherwise the response's data list,
     * which may itself be null.
     */
    private suspend fun userBooks(load: suspend (String) -> Result<app.reader.model.BooksList>): List<Book>? {
        val token = preferences.Session().token ?: return null
        return (load(token) as? Result.Success)?.content?.data
    }
    /**
     * The book repository reached through the newest-books interaction. It serves the local Room
     * store and the user's server lists below.
     */
    private val books get() = repositories.getNewestBooks.bookRepository
    /**
     * No result LiveData is passed, so any reporting is left to the job.
     */
    fun refreshDownloads() = launchUserSync { app.bookstore.library.UserDownloadBooksJob(this, it, SyncOperationKind.SYNC)() }
    fun refreshReading() = startReadBookSync(SyncOperationKind.SYNC)
    /**
     * kind is handed to the job unchanged.
     */
    fun startReadBookSync(kind: SyncOperationKind) = launchUserSync { app.bookstore.library.UserReadBooksJob(this, it, kind)() }
    // the local notes go up in one push (SyncAllNotesCoroutine reports through syncStatus); the
    // step's end is the profile's first-time notes result (noteSyncState, BookNoteSyncObserver)
    fun refreshNotes() = launchSync(noteSyncState) {
        (books.roomBookDataSource.getAllLocalBookNotes() as? Result.Success)?.let { r -> notesLiveData.value = r.content }
        app.bookstore.library.SyncAllNotesCoroutine(this, it)()
    }
    /**
     * The function shares its name with the getTodayReadingTime field. It runs the view job with a
     * fresh Ref and reports through viewSyncState.
     */
    fun getTodayReadingTime() = launchSync(viewSyncState) { app.bookstore.library.ViewBookOperationJob(this, Ref.ObjectRef())() }
    // the account's favourites are marked on the stored books, where loadFavorites and the lists read them
    fun refreshFavorites() = launchUserSync { favoriteUpdate.value = userBooks(books::getAllUserFavoriteBook)?.also { l -> booksInteractions.updateFavoriteBooks(l.map { it.id }); userFavoriteBooks.value = l } != null }
    /**
     * A fresh LongRef per call, with the token, and the result is posted to favoriteUpdateResult.
     */
    fun syncFavorites() = launchSync(favoriteUpdateResult) { app.bookstore.library.FavoriteOperationSync(this, Ref.LongRef(), it)() }
    /**
     * The same as syncBookmarks.
     */
    fun refreshBookmarks() = syncBookmarks()
    fun syncBookmarks() = launchSync(bookmarkSyncResult) { app.bookstore.library.BookmarkOperationCoroutine(this, Ref.ObjectRef())() }
    /**
     * Reports through collectionUpdateResult, observed as collectionUpdate.
     */
    fun refreshCollections() = launchSync(collectionUpdateResult) { app.bookstore.library.CollectionOperationCoroutine(this, Ref.ObjectRef())() }
    fun syncCollections() = syncCollectionOperations(SyncOperationKind.SYNC)
    fun syncCollectionOperations(kind: SyncOperationKind) =
        launchSync(collectionSync) { app.bookstore.library.CollectionBookSync(this)() } // both kinds: CollectionSyncObserver marks the first sync
    fun startBookSync(kind: SyncOperationKind) = launchSync(bookstoreSyncState) { app.bookstore.library.GetAllReadBookOperation(this, Ref.LongRef())() }
    // downloads, views and highlights go up; an update chains to the full sync
    fun startSync(kind: SyncOperationKind) = launchSync(if (kind == SyncOperationKind.UPDATE) syncAllState else textHighlightSyncResult) {
        app.bookstore.library.DownloadOperationSync(this, Ref.LongRef())()
        app.bookstore.library.ViewBookOperationJob(this, Ref.ObjectRef())()
        app.bookstore.library.GetAllHighlightsOperation(this, Ref.LongRef())()
    }
    /**
     * Also ends the download loading state.
     */
    fun setDownloadState(state: Int) { downloadBooksLoading.value = false; connectionState.value = state }
    fun updateSyncState(state: Int) { connectionState.value = state }
    /**
     * Reads the favourites stored on this device, so no session is needed. A failed read leaves
     * the last list.
     */
    fun loadFavorites() = viewModelScope.launch { (books.roomBookDataSource.getAllLocalFavoriteBooks() as? Result.Success)?.let { userFavoriteBooks.value = it.content } }
    /**
     * Needs a session token. A failed or missing result leaves userReadBooks unchanged.
     */
    fun loadReadBooks() = viewModelScope.launch { userBooks(books::getAllUserReadsBook)?.let { userReadBooks.value = it } }
    fun loadDownloadedBooks() = viewModelScope.launch { userBooks(books::getAllUserDownloadBook)?.let { userDownloadBooks.value = it } }
    /**
     * Second names: loadLibrary goes to refreshLibrary, the three book methods to reload, and
     * refreshPage to refreshBookstore.
     */
    fun loadLibrary() = refreshLibrary()
    fun loadBooks() = reload()
    fun refreshBooks() = reload()
    fun resetBooks() = reload()
    fun refreshPage() = refreshBookstore()
    // what was queued before signing in goes up once a session exists
    suspend fun syncAllUnSigned() = withContext(Dispatchers.Main) {
        // Without a session token nothing is sent.
        val token = preferences.Session().token ?: return@withContext
        if (preferences.syncFavoriteOperation) app.bookstore.library.FavoriteOperationSync(this@BookstoreViewModel, Ref.LongRef(), token)()
        if (preferences.syncBookmarkOperation) app.bookstore.library.BookmarkOperationCoroutine(this@BookstoreViewModel, Ref.ObjectRef())()
        if (preferences.syncCollectionOperation) app.bookstore.library.CollectionOperationCoroutine(this@BookstoreViewModel, Ref.ObjectRef())()
    }
    // the content the profile's sections show, brought up to date from the server
    suspend fun syncBooks() {
        val language = currentLanguage.getLanguage()
        books.syncNewestBooks(0, language)
        repositories.syncReadersChoiceBooks.bookRepository.syncReadersChoiceBooks(0, language)
        repositories.syncTopViewsBooks.bookRepository.syncTopViewsBooks(0, language)
    }
    /**
     * Returns the repository's result directly and posts nothing.
     */
    suspend fun syncCategories() = repositories.getTopCategories(currentLanguage.getLanguage())
    suspend fun syncAuthors() = repositories.getTopAuthors(currentLanguage.getLanguage())
    suspend fun syncPublishers() = syncAuthors()
    /**
     * refreshNotes only launches its coroutine, so this returns once the sync has started, not
     * when it ends.
     */
    suspend fun syncNotes() = withContext(Dispatchers.Main) { refreshNotes() }
    /**
     * Like syncNotes, this returns once the sync is launched.
     */
    suspend fun syncHighlights() = withContext(Dispatchers.Main) { startSync(SyncOperationKind.SYNC) }
    /**
     * Returns once the load is launched. The book list arrives later through userDownloadBooks.
     */
    suspend fun syncDownloadedBooks(context: android.content.Context) = withContext(Dispatchers.Main) { loadDownloadedBooks() }
    // notes and highlights stored without a similarity index get the first occurrence's (1)
    suspend fun updateSimilarityIndexNote() {
        (books.roomBookDataSource.getAllLocalBookNotes() as? Result.Success)?.content?.filter { it.similarityIndex == null }
            ?.forEach { books.roomBookDataSource.updateNoteSimilarityIndex(it.id, 1) }
        preferences.syncUpdateSimilarityIndexNote = true
    }
    /**
     * Same pass over the stored highlights, then its own preference is set.
     */
    suspend fun updateSimilarityTextHighlight() {
        (books.roomBookDataSource.getAllLocalHighlights() as? Result.Success)?.content?.filter { it.similarityIndex == null }
            ?.forEach { books.roomBookDataSource.updateHighlightSimilarityIndex(it.id, 1) }
        preferences.syncUpdateSimilarityTextHighlight = true
    }
    /**
     * Gives callers the same AppPreferences instance this view model uses.
     */
    fun getPreferences() = preferences
    // the names the profile's older observers clear the results under
    @JvmField val syncResult = syncStatus
    @JvmField val readBookUpdateResult = readBooksUpdated
    @JvmField val loadingState = readBooksSynced
}
