/*
 * Shows a list of books chosen by the fragment's arguments (an author, a category, a sort field, a
 * passed-in book list or a list type), loads it through BooksViewModel and connects the list
 * screen's views to many LiveData observers and click listeners. onCreate copies the argument
 * bundle into fields, onViewCreated uses those fields to start the load and register observers,
 * and onResume fills the header from them. Between onStart and onStop the fragment is bound to
 * BookDownloadService. While bound, the service connection feeds queued ids, progress maps and
 * per-book progress from the service into the RecyclerView's BooksAdapter. Every adapter update
 * reaches the list through the current view, so a callback that arrives when there is no view
 * changes nothing.
 */
package app.books.list

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.author.Author
import app.authors.ui.AuthorInfoViewModel
import app.book.parts.listeners.BooksAdapter
import app.book.storage.BookIdCollector
import app.book.storage.ProgressMapMerger
import app.books.AllBooks
import app.books.AuthorBooks
import app.books.BooksListType
import app.books.CategoryBooks
import app.books.DownloadManager
import app.books.Downloaded
import app.books.SortDirection
import app.books.SortField
import app.books.SortedBooks
import app.books.filter.SortViewModel
import app.download.DownloadListener
import app.reader.model.Book
import app.search.filter.FilterViewModel
import app.sync.AlertDialogObserver
import app.sync.BaseViewModel
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.bookdetails.BooksListViewModel
import app.ui.util.addSearchWatcher
import app.ui.util.parcelToBook
import com.ketabonline.R
import kotlinx.coroutines.launch
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.min

class BooksFragment : Fragment() {

    val viewModel: BooksViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes these to the host activity, so other fragments of the same
     * activity get the same instances and their state.
     */
    private val sortViewModel: SortViewModel by sharedViewModel()
    val filterViewModel: FilterViewModel by sharedViewModel()
    private val authorInfoViewModel: AuthorInfoViewModel by sharedViewModel()
    val booksListViewModel: BooksListViewModel by sharedViewModel()
    /**
     * This and the following argument fields are filled only in onCreate, and only when arguments
     * are present; a missing key leaves the field null or false.
     */
    private var filterId: SortField? = null
    private var sortDirection: SortDirection? = null
    private var books: List<Book>? = null
    var bookType: BooksListType? = null
    private var isUserLibrary: Boolean = false
    var authorId: Int? = null
    private var categoryId: Int? = null
    /**
     * Assigned only from the arguments in onCreate, so the fragment must be created with arguments
     * (as newInstance and newAuthorInstance do) before onResume reads it.
     */
    lateinit var title: String
    /**
     * Set in onServiceConnected; onStop uses it to detach the listener before unbinding.
     */
    var downloadService: BookDownloadService? = null
    /**
     * Assigned only for author or category lists and hidden as soon as the menu is built.
     */
    internal var editMenuItem: MenuItem? = null
    @JvmField
    var downloadMenuItem: MenuItem? = null

    /**
     * Downloaded books can be swiped away from their list.
     */
    val swipeEnabled get() = bookType == Downloaded || bookType == DownloadManager

    /**
     * The as? cast gives null when the list has no adapter or an adapter of another type, and
     * every update call chained after it is then skipped.
     */
    fun RecyclerView.getBooksAdapter(): BooksAdapter? = this.adapter as? BooksAdapter

    private val downloadConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // A binder of any other type leaves downloadService null, so no listener is added and
            // neither download-manager observer below is registered.
            val binder = service as? BookDownloadService.LocalBinder
            downloadService = binder?.service?.also {
                it.addDownloadListener(listener)
            }

            // Queued book ids are collected and handed to the adapter as one list, so the matching
            // rows can show themselves as waiting.
            downloadService?.downloadManager?.observeDownloads(BookIdCollector { ids ->
                Log.d("download", "getQueuedDownloads-> $ids")
                view?.findViewById<RecyclerView>(R.id.rv_books)
                    ?.getBooksAdapter()?.updateProgressList(ids)
            })

            // The merger starts from an empty HashMap and calls updateProgressLists with a map of
            // book ids (Long) to progress values (Int).
            downloadService?.downloadManager?.observeProgress(
                ProgressMapMerger(::updateProgressLists, hashMapOf())
            )
        }

        private fun updateProgressLists(result: MutableMap<Long, Int>) {
            Log.d("download", "getRunningDownloads-> $result")
            view?.findViewById<RecyclerView>(R.id.rv_books)
                ?.getBooksAdapter()?.updateProgressMap(result)
        }

        // Nothing is reset here: downloadService and the registered listener stay as they were
        // until onStop.
        override fun onServiceDisconnected(className: ComponentName) {}

        // Held as a property of the connection so that onStop can remove this exact instance from
        // the service.
        val listener = object : DownloadListener {

            // queryBookId turns the work id into a book id through a callback, and the row update
            // runs only inside that callback.
            override fun onFailed(workId: Long) {
                // A download that starts puts the row back to zero progress.
                downloadService?.queryBookId(workId) { id ->
                    view?.findViewById<RecyclerView>(R.id.rv_books)
                        ?.getBooksAdapter()?.updateProgress(id, 0, false)
                }
                Log.d("download", "BooksFragment-onDownloadStarted($workId)")
            }

            override fun onCanceled(workId: Long) {
                Log.d("download", "BooksFragment-onDownloadPaused($workId)")
            }

            // The warning is shown only when the book tied to this work id is present in the
            // adapter, so events for books that are not on this list stay silent.
            override fun onCompleted(workId: Long) {
                downloadService?.queryBookId(workId) { id ->
                    if (view?.findViewById<RecyclerView>(R.id.rv_books)
                            ?.getBooksAdapter()?.containsBookId(id) == true
                    ) {
                        viewModel.showMessage(R.string.warning_download_waiting_network)
                    }
                }
                Log.d("download", "BooksFragment-onDownloadAwaiting($workId)")
            }

            // This callback and onFilePathSet only log; the sizes and paths they receive are not
            // used.
            override fun onTotalSize(workId: Long, downloadedSize: Long?) {
                Log.d("download", "BooksFragment-onDownloadCompleted($workId)")
            }

            override fun onFilePathSet(workId: Long, filePath: String) {
                Log.d("download", "BooksFragment-onDownloadFailed($workId, $filePath)")
            }

            // Each progress event first resolves the book id and then updates that single row with
            // the reported value.
            override fun onProgress(workId: Long, progress: Int) {
                downloadService?.queryBookId(workId) { id ->
                    view?.findViewById<RecyclerView>(R.id.rv_books)
                        ?.getBooksAdapter()?.updateProgress(id, progress, false)
                    Log.d("download", "BooksFragment-onProgressChanged(id= $workId, progress= $progress), bookId = $id")
                }
            }

            // The queued message is posted only when the service reports that it cannot download
            // and the book is on the current list; here it is written straight into messages
            // instead of going through showMessage.
            override fun onPaused(workId: Long) {
                Log.d("download", "BooksFragment-onDownloadQueued($workId)")
                downloadService?.let { service ->
                    if (!service.canDownload()) {
                        service.queryBookId(workId) { id ->
                            view?.findViewById<RecyclerView>(R.id.rv_books)
                                ?.getBooksAdapter()?.let {
                                if (it.containsBookId(id)) {
                                    viewModel.messages.value = R.string.info_download_queued
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The first matching branch wins. authorId and categoryId both come from the same type
     * argument, and whenever either is set bookType is set too, so those lists load by type. A
     * fragment given both a filter field and a book list loads only by filter, and one given none
     * of these fields loads nothing.
     */
    private fun applyFilterArguments() {
        when {
            authorId != null -> viewModel.loadBooks2(type = bookType)
            categoryId != null -> viewModel.loadBooks2(type = bookType)
            filterId != null -> viewModel.loadBooks2(
                filterId = filterId,
                sortDirection = sortDirection
            )
            books != null -> viewModel.loadBooks2(uiBooks = books)
            bookType != null -> viewModel.loadBooks2(type = bookType)
        }
    }

    /**
     * The type argument is parsed up to three times; authorId and categoryId are taken only when
     * the parsed type is AuthorBooks or CategoryBooks respectively.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            authorId = getString("book-type-arg")?.let {
                (BooksListType.parse(it) as? AuthorBooks)?.authorId
            }
            categoryId = getString("book-type-arg")?.let {
                (BooksListType.parse(it) as? CategoryBooks)?.categoryId
            }
            // Enum valueOf throws IllegalArgumentException for a name that matches no constant, so
            // these strings must be exact SortField and SortDirection names.
            filterId = getString("filter-id")?.let { SortField.valueOf(it) }
            sortDirection = getString("sort-direction")?.let { SortDirection.valueOf(it) }
            books = getParcelableArrayList<BookParcel>("books-arg")?.map { it.parcelToBook() }
            bookType = getString("book-type-arg")?.let { BooksListType.parse(it) }
            // The two-argument getString returns "Books" when the key is absent.
            title = getString("toolbar-title", "Books")
            // newAuthorInstance never puts this key, so author lists read false here even though
            // their type key carries the flag.
            isUserLibrary = getBoolean("isUserLibrary-arg")
        }
    }

    /**
     * getItem works by position, so the constants must follow the item order in R.menu.books.
     * EDIT_DELETE_BOOKS + 1 is 2, the same as REMOVE_ALL_BOOKS, so the remove-all item starts
     * hidden and is shown again only for Downloaded and DownloadManager lists. menu.clear() keeps
     * a rebuilt menu from holding duplicate items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.d("author", "create menu author:${authorId}")
        menu.clear()
        inflater.inflate(R.menu.books, menu)
        menu.getItem(DOWNLOAD_ALL_BOOKS).isVisible = false
        downloadMenuItem = menu.getItem(DOWNLOAD_ALL_BOOKS)
        menu.getItem(EDIT_DELETE_BOOKS).isVisible = false
        menu.getItem(EDIT_DELETE_BOOKS + 1).isVisible = false
        if (authorId != null)
            editMenuItem = menu.getItem(EDIT_DELETE_BOOKS)
        else if (categoryId != null)
            editMenuItem = menu.getItem(EDIT_DELETE_BOOKS)
        if (bookType == Downloaded || bookType == DownloadManager) {
            menu.getItem(REMOVE_ALL_BOOKS).isVisible = true
        }
        editMenuItem?.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.books_list_fragment, container, false)
    }

    /**
     * Returning true marks the item as handled; false passes unknown items on to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> parentFragmentManager.popBackStack()
            // Launched in the view model's scope, so the download-all call is not tied to the
            // fragment's view.
            R.id.action_download_all -> viewModel.viewModelScope.launch { viewModel.downloadAllBooks() }
            // Setting isEmpty to true is picked up by EditModeObserver, registered in
            // onViewCreated.
            R.id.action_edit_delete_books -> viewModel.isEmpty.value = true
            else -> return false
        }
        return true
    }

    /**
     * Author lists show the name, initials and info button in the header; every other list hides
     * them and puts the title in the toolbar.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        if (authorId != null) {
            requireView().findViewById<TextView>(R.id.tv_authorName).apply {
                visibility = View.VISIBLE
                text = title
            }
            requireView().findViewById<TextView>(R.id.tv_authorInitials).apply {
                visibility = View.VISIBLE
                // First letters of the name's words, at most three characters
                text = title.split(" ")
                    .fold(StringBuilder()) { initials, elem ->
                        if (elem.isEmpty()) return@fold initials
                        initials.append(elem[0])
                        initials.append(" ")
                    }.let { initials -> initials.substring(0, min(3, initials.length)) }
            }
            requireView().findViewById<ImageView>(R.id.action_info).apply {
                visibility = View.VISIBLE
            }
            // Cleared because the name is already shown in its own header view.
            requireView().findViewById<Toolbar>(R.id.toolbar).title = ""
        } else {
            requireView().findViewById<TextView>(R.id.tv_authorName).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_authorInitials).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.action_info).visibility = View.GONE
            requireView().findViewById<Toolbar>(R.id.toolbar).title = title
        }
    }

    /**
     * Queued ids are stored under "queued" and progress entries as "id:progress" strings under
     * "running"; a map {12=40} is stored as ["12:40"]. The entries are written from inside the
     * observer callbacks.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        downloadService?.downloadManager?.observeDownloads(BookIdCollector { ids ->
            Log.d("download", "getQueuedDownloads-> $ids")
            outState.putLongArray(BooksFragment.RestoreData.QUEUED, ids.toLongArray())
        })
        downloadService?.downloadManager?.observeProgress(
            ProgressMapMerger({ result ->
                Log.d("download", "getQueuedDownloads-> $result")
                outState.putStringArray(
                    BooksFragment.RestoreData.RUNNING, result.map { "${it.key}:${it.value}" }
                        .toTypedArray()
                )

            }, HashMap<Long, Int>())
        )
    }

    override fun onStart() {
        super.onStart()
        activity?.also {
            // BIND_AUTO_CREATE starts the service if it is not running; this binding is released
            // in onStop.
            Intent(it, BookDownloadService::class.java).also { intent ->
                it.bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE)
                Log.d("downloader", "onStart, registerReceiver")
            }
        }
    }

    override fun onStop() {
        // The listener is removed before unbinding so the service stops calling into a stopped
        // fragment.
        downloadService?.removeDownloadListener(downloadConnection.listener)
        activity?.unbindService(downloadConnection)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The first callback stores the search text under the view model's filter key and reloads,
        // unless an author filter is pending. The second clears the filter when it is given 0, and
        // the third always clears it.
        requireView().findViewById<EditText>(R.id.et_search).addSearchWatcher(
            { it?.also {
                Log.d("filter", "filter by title -> text: $it")
                if (!viewModel.authorFilterPending) {
                    viewModel.filters[viewModel.filterKey] = it
                    viewModel.loadBooksList2()
                }
            } }, {
                if (it == 0) {
                    viewModel.clearFilter()
                }
            }, { viewModel.clearFilter() })

        (activity as? AppCompatActivity)?.also {
            it.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        }
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)

        // The sort option is seeded from the view model's current field before the observer is
        // added, because LiveData delivers the current value on registration and the first
        // delivery should match the sort already in use.
        applyFilterArguments()
        sortViewModel.sortOption.value = viewModel.sortField.value
        sortViewModel.sortOption.observe(viewLifecycleOwner, SortFieldObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ProgressObserver(this))
        // savedInstanceState is passed along so the observer can use state kept from an earlier
        // instance.
        viewModel.booksState.observe(
            viewLifecycleOwner, BooksListObserver(this, savedInstanceState)
        )
        viewModel.bookId.observe(viewLifecycleOwner, BookUpdateObserver(this))
        viewModel.booksList.observe(viewLifecycleOwner, BooksObserver(this))
        viewModel.filterItems.observe(viewLifecycleOwner, FilterItemsObserver(this))
        viewModel.attachments.observe(viewLifecycleOwner, DownloadResumeObserver(this))
        viewModel.downloadingPosition.observe(viewLifecycleOwner, AdapterItemChangedObserver(this))
        viewModel.bookToRead.observe(viewLifecycleOwner, BookOpenObserver(this))
        viewModel.scrollPosition.observe(viewLifecycleOwner, AuthorObserver(this))
        viewModel.selectedPosition.observe(viewLifecycleOwner, BookDetailsObserver(this))
        requireView().findViewById<TextView>(R.id.tv_deleteAll)
            .setOnClickListener(DeleteCheckedClickListener(this))
        requireView().findViewById<ImageView>(R.id.action_info)
            .setOnClickListener(CountClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_favoriteAll)
            .setOnClickListener(FavouriteCheckedClickListener(this))
        viewModel.isEmpty.observe(viewLifecycleOwner, EditModeObserver(this))
        booksListViewModel.currentIndex.observe(viewLifecycleOwner, ScrollObserver(this))
        viewModel.updatedIds.observe(viewLifecycleOwner, LibraryListObserver(this))
        viewModel.statusUpdates.observe(viewLifecycleOwner, DownloadStateObserver(this))
        requireView().findViewById<TextView>(R.id.tv_sort).apply {
            // Sorting stays enabled for a null type and for every type except SortedBooks.
            isEnabled = bookType == null || bookType !is SortedBooks
            setOnClickListener(SortOptionsClickListener(this@BooksFragment))
        }
        requireView().findViewById<TextView>(R.id.tv_filter)
            .setOnClickListener(FilterClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_view).apply {
            setOnClickListener(ViewModeMenuClickListener(this@BooksFragment))
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, viewModel.viewType.iconRes, 0)
        }

        authorInfoViewModel.authorInfoLiveData.observe(viewLifecycleOwner, AuthorInfoObserver.INSTANCE)

        viewModel.errorToast.observe(viewLifecycleOwner,
            ErrorToastObserver(this, viewModel as BaseViewModel
        ))
        viewModel.snackbar.observe(viewLifecycleOwner, SnackbarObserver(this, viewModel))
        viewModel.alertDialog.observe(viewLifecycleOwner,
            AlertDialogObserver(this, viewModel))

        // Lists with no type are set up as AllBooks(false); the last two flags are true when the
        // view model has no author or no category id.
        filterViewModel.initialize2(
            bookType ?: AllBooks(false),
            false,
            viewModel.authorId == null,
            viewModel.categoryId == null
        )
        filterViewModel.selectedCount.observe(viewLifecycleOwner, FilterCountObserver(this))
        viewModel.toastMessage.observe(viewLifecycleOwner, ToastObserver(view, this))
        viewModel.itemHighlight.observe(viewLifecycleOwner, ItemHighlightObserver(view, this))
        viewModel.messages.observe(viewLifecycleOwner, MessageObserver(view, this))
        // The cast requires the default SimpleItemAnimator. With change animations turned off, the
        // frequent per-row progress updates redraw rows in place instead of animating each change.
        requireView().findViewById<RecyclerView>(R.id.rv_books).itemAnimator.apply {
            this as SimpleItemAnimator
            supportsChangeAnimations = false
        }
        context?.also { context ->
            WorkManager.getInstance(context).also {
                // Watches every WorkManager job tagged "save-file" for as long as the view exists.
                val request = WorkQuery.Builder.fromTags(listOf("save-file")).build()
                it.getWorkInfosLiveData(request).observe(
                    viewLifecycleOwner, WorkInfoObserver(this)
                )
            }
        }
    }

    /**
     * Bundle keys used by onSaveInstanceState.
     */
    private object RestoreData {
        const val QUEUED = "queued"
        const val RUNNING = "running"
    }

    companion object {
        /**
         * Menu positions read by onCreateOptionsMenu.
         */
        const val EDIT_DELETE_BOOKS = 1
        const val REMOVE_ALL_BOOKS = 2
        const val DOWNLOAD_ALL_BOOKS = 0

        /**
         * Encodes the author id and library flag into the type key in the form
         * AUTHOR-<id>-<isUserLibrary>, which onCreate parses back.
         */
        fun newAuthorInstance(author: Author, isUserLibrary: Boolean) = BooksFragment().apply {
            arguments = Bundle().apply {
                putString("toolbar-title", author.name.toString())
                putString("book-type-arg", "AUTHOR-${author.id}-$isUserLibrary")
            }
        }

        /**
         * The type is stored as its key and rebuilt with BooksListType.parse in onCreate.
         */
        fun newInstance(
            title: String,
            bookType: BooksListType,
            isUserLibrary: Boolean
        ) = BooksFragment().apply {
            arguments = Bundle().apply {
                putString("toolbar-title", title)
                putString("book-type-arg", bookType.key)
                putBoolean("isUserLibrary-arg", isUserLibrary)
            }
        }

    }


    /**
     * Drops the books the details pager was given, before the updated ids are handed to it.
     */
    fun clearBooksState() = booksListViewModel.addBooks(emptyList(), true)

    // The sort direction of each sort field (by ordinal): 1 is ascending (TITLE), 0 descending.
    object SwitchMaps {
        // The array has one slot per SortField; all slots are zero except TITLE's. With five
        // fields and TITLE at ordinal 2, it is [0,0,1,0,0]. Inside an object, @JvmField makes it a
        // static field for Java callers.
        @JvmField
        val sortFieldOrdinals = IntArray(SortField.values().size).also { it[SortField.TITLE.ordinal] = 1 }
    }
}
