/*
 * Shows one book's details screen. It reads a BookParcel from the "book" argument, draws the quick
 * fields at once with showBookInfo, then has the view models load the full details, index, similar
 * books and collections, and redraws through LiveData observers tied to the view lifecycle. In
 * onStart it binds to BookDownloadService. Once connected, it registers a DownloadListener whose
 * callbacks turn each download id into a book id and update the loading button and progress bar
 * only when that id matches the book shown. The listener is removed in onPause and added again in
 * onResume or on connection, and the binding is released in onDestroy.
 */
package app.ui.bookdetails

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.books.SortedBooks
import app.books.list.BookParcel
import app.books.list.BooksFragment
import app.download.DownloadListener
import app.reader.model.Book
import app.reader.model.HighlightAction
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.collections.CollectionsViewModel
import app.ui.collections.GetBookCollectionsSuspend
import app.ui.util.ContextHolder
import app.ui.util.addFragment
import app.ui.util.getViewModel
import app.ui.util.loadCover
import app.ui.util.toBookParcel
import com.google.firebase.analytics.FirebaseAnalytics
import com.ketabonline.R
import kotlinx.android.synthetic.main.books_bookdetails_fragment.view.*
import kotlinx.coroutines.launch
import my.gardatra.grandlibrary.app.network.download.BookDownloadService

/**
 * All view lookups go through requireView(), so the methods that use it must run only while the
 * fragment has a view.
 */
class BookDetailsFragment : Fragment() {

    /**
     * Lazy without synchronization, so it must first be read on the main thread. The lambda hands
     * getViewModel the fragment itself, whereas the next two pass the activity.
     */
    val bookDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BookDetailsViewModel>{ this }
    }

    /**
     * requireActivity() in the lambda means the first read must happen while the fragment is
     * attached.
     */
    val bookAbstractViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BooksListViewModel> { requireActivity() }
    }

    val categoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CollectionsViewModel> { requireActivity() }
    }

    private val layoutResId: Int = R.layout.books_bookdetails_fragment

    /**
     * The id of the book the view model is loading. Every download callback compares a download's
     * book id with this before touching the UI.
     */
    private val currentBookId get() = bookDetailsViewModel.bookIdTrigger.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Watches all WorkManager jobs tagged "save-file" for as long as the view lives. If there
        // is no context, no observer is added.
        context?.let { ctx ->
            WorkManager.getInstance(ctx)
                .getWorkInfosByTagLiveData("save-file")
                .observe(viewLifecycleOwner, WorkInfoObserver(this))
        }

        // Each observer is bound to viewLifecycleOwner, so it stops getting updates once the view
        // is destroyed, and a recreated view registers a fresh set.
        bookDetailsViewModel.bookDetailsState.observe(viewLifecycleOwner, BookDetailsObserver(this))
        bookDetailsViewModel.bookParts.observe(viewLifecycleOwner, BookPartsObserver(this))
        bookDetailsViewModel.bookIndexState.observe(viewLifecycleOwner, BookContentObserver(this))
        bookDetailsViewModel.bookCategories.observe(viewLifecycleOwner, SimilarBooksObserver(this))

        // Callback the view model invokes to open a sorted list. It builds a SortedBooks with the
        // given title and sort keys and shows a BooksFragment over android.R.id.content. If the
        // activity is not an AppCompatActivity, nothing opens.
        bookDetailsViewModel.resultFormatter = { pageTitle, sortBy, sortAs ->
            val list = SortedBooks(pageTitle, sortBy, sortAs, false)
            (activity as? AppCompatActivity)?.apply {
                val booksFragment = BooksFragment.newInstance(pageTitle, list, false)
                addFragment(booksFragment, android.R.id.content, "BooksFragment", true)
            }
        }

        bookDetailsViewModel.bookDetailsRaw.observe(viewLifecycleOwner, ScrollTopObserver(this))
        bookDetailsViewModel.selectedAuthor.observe(viewLifecycleOwner, AuthorBooksObserver(this))
        bookDetailsViewModel.bookReadingProgress.observe(viewLifecycleOwner, CategoryObserver(this))
        bookDetailsViewModel.bookStatus.observe(viewLifecycleOwner, BookStatusObserver(this))
        bookDetailsViewModel.updatedBookState.observe(viewLifecycleOwner, BibliographyObserver(this))
        bookDetailsViewModel.downloadedBook.observe(viewLifecycleOwner, DownloadStartObserver(this))
        categoryViewModel.selectedCollectionId.observe(viewLifecycleOwner, LongValueObserver(this))
        categoryViewModel.collections.observe(viewLifecycleOwner, ReaderPositionObserver(this))
        bookDetailsViewModel.bookCategoriesFlag.observe(viewLifecycleOwner, FlagObserver(this))
        categoryViewModel.collectionIds.observe(viewLifecycleOwner, CollectionButtonObserver(this))

        /* BUTTONS ONCLICK */

        requireView().btn_download.setOnClickListener(
            LoadingClickListener(
                this
            )
        )

        requireView().btn_read.setOnClickListener(
            ReadBookClickListener2(
                this
            )
        )

        requireView().btn_read_online.setOnClickListener(
            ReadBookClickListener2(
                this
            )
        )

        requireView().btn_favourite.setOnClickListener(
            RetryClickListener(
                this
            )
        )

        requireView().btn_collection.setOnClickListener(
            ReadBookClickListener(
                this
            )
        )

        requireView().btn_viewMore.setOnClickListener(
            ViewMoreClickListener(
                this
            )
        )

        // Inside apply, plain this is the view model, so the fragment is named explicitly for the
        // first argument of each event observer.
        bookDetailsViewModel.apply {
            errorToastEvent.observe(viewLifecycleOwner, ErrorToastObserver(this@BookDetailsFragment, this))
            snackbarEvent.observe(viewLifecycleOwner, SnackbarObserver(this@BookDetailsFragment, this))
            alertDialogEvent.observe(viewLifecycleOwner, AlertDialogObserver(this@BookDetailsFragment, this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout params, and the fragment
        // manager adds the view itself.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no "book" argument, nothing is drawn or loaded here. onResume checks the same
        // argument again.
        arguments
            ?.getParcelable<BookParcel>("book")
            ?.also { book ->
            showBookInfo(book)
            loadBookDetails(book.id)
        }

        // These four observers take the freshly created view directly rather than going through
        // requireView().
        bookDetailsViewModel.viewPaddingState.observe(viewLifecycleOwner, ViewPaddingObserver(view, this))
        bookDetailsViewModel.viewMarginState.observe(viewLifecycleOwner, ViewMarginObserver(view, this))
        bookDetailsViewModel.viewHeightState.observe(viewLifecycleOwner, ViewHeightObserver(view, this))
        bookDetailsViewModel.viewState.observe(viewLifecycleOwner, ViewStateObserver(view, this))

        // This runs after showBookInfo, so these hidden states override the visibility
        // showBookInfo has just chosen, while the text it set stays in place.
        requireView().tv_authorName.visibility = View.INVISIBLE
        requireView().tv_categoryName.visibility = View.INVISIBLE

        requireView().btn_share.setOnClickListener(ShareClickListener(this))
    }

    override fun onResume() {

        // Reloads only while no details have arrived yet. A value left in bookDetailsState skips
        // both the redraw and the network load.
        if (bookDetailsViewModel.bookDetailsState.value == null)
            arguments?.getParcelable<BookParcel>("book")?.also { book ->
            showBookInfo(book)
            loadBookDetails(book.id)
        }

        // Removing before adding keeps onResume from stacking a second registration on top of the
        // one onServiceConnected may already have made. While the service is not yet bound, both
        // calls do nothing.
        downloadService?.removeDownloadListener(downloadListener)
        downloadService?.addDownloadListener(downloadListener)
        super.onResume()
    }

    @JvmName("isCurrentBook")
    internal fun isCurrentBook(id: Long): Boolean {
        // True only when an argument book exists and its id equals the given id. If the argument
        // is missing, the result is false for every id.
        val book = arguments?.getParcelable<BookParcel>("book")
        return (book != null && book.id == id)
    }

    @JvmName("loadBookDetails")
    internal fun loadBookDetails(bookId: Long) {

        // Stores this fragment's context in the shared ContextHolder before any loading starts. If
        // the fragment is detached, the old value is kept.
        context?.also {  ContextHolder.appContext = it }

        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("loadBookDetails", bundleOf("bookId" to bookId))

        // A second loadBookDetails event, this time carrying device model, manufacturer and the
        // book id as a string under fixed keys.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("loadBookDetails",
            Bundle().apply {
                putString(DEVICE_MODEL, Build.MODEL)
                putString(MANUFACTURER, Build.MANUFACTURER)
                putString(DATA, bookId.toString())
            }
        )
        Log.d("bookDetails", "loadBookDetails -> bookId: $bookId")

        // The details block stays hidden and the button area shows the loading text until
        // showBookDetails makes it visible again.
        requireView().detailsContent.visibility = View.GONE
        showLoadingState(getString(R.string.loading))
        bookDetailsViewModel.loadBookDetails(bookId)
        // Three loaders run as separate coroutines in view-model scopes, so they go on
        // concurrently and are not cancelled when the fragment's view goes away.
        bookDetailsViewModel.viewModelScope.launch {
            BookIndexLoader(
                bookDetailsViewModel,
                bookId
            ).invoke()
        }
        bookDetailsViewModel.viewModelScope.launch {
            SimilarBooksFetcher(
                bookDetailsViewModel,
                bookId
            ).invoke()
        }
        categoryViewModel.viewModelScope.launch {
            GetBookCollectionsSuspend(
                categoryViewModel,
                bookId
            ).invoke()
        }
    }

    fun showBookInfo(parcelableBook: BookParcel) {
        // The parcel's bookMeta pairs are spread directly into the analytics bundle as key/value
        // entries.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("showBookInfo", bundleOf(*parcelableBook.bookMeta.toTypedArray()))

        FirebaseAnalytics.getInstance(requireContext()).logEvent("showBookInfo",
            Bundle().apply {
                putString(DEVICE_MODEL, Build.MODEL)
                putString(MANUFACTURER, Build.MANUFACTURER)
                putString(DATA,  parcelableBook.bookMeta.toString())
            }
        )

        // Launched without waiting. The drawing below goes on at once on the calling thread.
        bookDetailsViewModel.viewModelScope.launch {
            SetViewBooksCoroutine(
                bookDetailsViewModel,
                parcelableBook.id
            ).invoke() }
        Log.d("bookDetails", "showBookInfo -> bookId: ${parcelableBook.title}, ${parcelableBook.id}")

        //Название категории книги
        requireView().tv_categoryName.visibility = View.INVISIBLE
        // Each name view is first reset to invisible and empty, so a book without that name never
        // shows text left from a previous book.
        requireView().tv_categoryName.text =""
        if (!parcelableBook.categoryName.isNullOrEmpty()) {
            requireView().tv_categoryName.visibility = View.VISIBLE
            requireView().tv_categoryName.text = parcelableBook.categoryName
        }

        // Grey is the colour for names drawn from the parcel. showBookDetails later swaps in its
        // own colours and click listeners.
        requireView().tv_categoryName.setTextColor(
            ContextCompat.getColor(
            requireView().tv_categoryName.context,
            R.color.bluey_grey
        ))

        requireView().tv_bookTitle.text = parcelableBook.title

        requireView().tv_authorName.visibility = View.INVISIBLE
        requireView().tv_authorName.text =""

        //Имя автора книги
        if (!parcelableBook.authorName.isNullOrEmpty()) {
            requireView().tv_authorName.visibility = View.VISIBLE
            requireView().tv_authorName.text = parcelableBook.authorName
        }

        requireView().tv_authorName.setTextColor(
            ContextCompat.getColor(
            requireView().tv_authorName.context,
            R.color.bluey_grey
        ))

        //Обложка книги
        loadCover(
            requireView().iv_bookCover,
            parcelableBook.imageUrl, parcelableBook.colors
        )
    }

    /**
     * The details refreshed by updateBookDetails (updatedBookState) are drawn as a complete book is.
     */
    fun showBibliography(book: Book) = showBookDetails(book)

    /**
     * Draws the full details only when the book has at least one category, at least one author,
     * and a first bookMeta pair with both parts non-null. Otherwise it asks the view model to
     * refresh the book, and the screen keeps its loading state.
     */
    fun showBookDetails(book: Book) {

        // bookMeta.first() requires at least one pair in the list.
        if (book.categories.isNullOrEmpty() || book.authors.isNullOrEmpty()
            || book.bookMeta.first().first == null || book.bookMeta.first().second == null) {
            bookDetailsViewModel.updateBookDetails(book.id)
        } else {

            requireView().progressLayout.visibility = View.INVISIBLE

            requireView().tv_bookTitle.text = book.title.toString()

            // Only the first author is shown. An author whose name text is empty leaves the view
            // invisible and without a new click listener.
            book.authors?.firstOrNull()?.let { author ->

                val authorName = author.name.toString()

                requireView().tv_authorName.apply {
                    if (authorName.isNotEmpty()) {
                        text = authorName
                        visibility = View.VISIBLE
                        setOnClickListener(AuthorClickListener(this@BookDetailsFragment, author))
                        setTextColor(ContextCompat.getColor(context, R.color.purpley_two))
                    } else {
                        visibility = View.INVISIBLE
                    }
                }

            }

            requireView().tv_categoryName.apply {
                book.categories?.firstOrNull()?.let { category ->
                    val categoryName = category.name
                    // The whole upper-cased name is underlined, for example "poetry" becomes
                    // "POETRY" with UnderlineSpan over 0 to 6. toUpperCase uses the default
                    // locale.
                    val categorySpan = SpannableString(categoryName.toUpperCase()).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                    }
                    text = categorySpan
                    visibility = View.VISIBLE
                    setOnClickListener(CategoryClickListener(this@BookDetailsFragment, category))
                    setTextColor(ContextCompat.getColor(context, R.color.pastel_orange))

                } ?: run {
                    // A book with no first category hides the view, though any click listener set
                    // earlier stays attached.
                    visibility = View.INVISIBLE
                }
            }

            val bookDetails = book.bookMeta
            // bookAbstract is the RecyclerView when the first meta pair is complete and Unit
            // otherwise. Only the View case goes on to show the bibliography section.
            val bookAbstract: Any? = if (bookDetails.first().first != null && bookDetails.first().second != null) {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_bookAbstract)
                // A vertical, non-reversed list of the book's detail pairs.
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
                    LinearLayoutManager.VERTICAL, false)
                // добавляем адаптер
                recyclerView.adapter = DetailPairsAdapter(bookDetails)
                recyclerView
            } else {
                // Asks for a refresh and shows the bibliography spinner instead of the list.
                bookDetailsViewModel.updateBookDetails(book.id)
                requireView().bibliographyLoadingProgress.visibility = View.VISIBLE
                Unit
            }

            if (bookAbstract is View) {
                requireView().tv_bibliography.apply {
                    visibility = View.VISIBLE
                    // With no bibliography, the view keeps whatever text it had, and only the
                    // description title above it is hidden.
                    book.bibliography?.let { text = it } ?: run {
                        requireView().tv_bookDescriptionTitle.visibility = View.GONE
                    }
                }
            }

            // tv_asPrinted is visible only for MATCHES_PRINTED. A null printStatus leaves its
            // visibility unchanged.
            book.printStatus?.let {
                requireView().tv_asPrinted.visibility = if (it != HighlightAction.MATCHES_PRINTED)
                    View.INVISIBLE else View.VISIBLE
            }
            requireView().detailsContent.visibility = View.VISIBLE
        }
    }

    /**
     * Hides all four action buttons and shows btn_loading with the given text in their place.
     * Nothing here restores them.
     */
    private fun showLoadingButton(text: String) {
        Log.d("bookDetails", "showLoadingButton -> $text")
        view?.btn_download?.visibility = View.GONE
        view?.btn_update?.visibility = View.GONE
        view?.btn_read_online?.visibility = View.GONE
        view?.btn_read?.visibility = View.GONE
        view?.btn_loading?.apply {
            setText(text)
            visibility = View.VISIBLE
        }
    }

    @JvmName("showLoadingState")
    internal fun showLoadingState(text: String, progress: String? = null) {
        view?.progressLayout?.visibility = View.VISIBLE
        showLoadingButton(text)
        view?.tv_progress?.visibility = View.INVISIBLE
        view?.progressBar?.isIndeterminate = true
    }

    @JvmName("showDownloadProgress")
    internal fun showDownloadProgress(progress: Int, text: String, progressText: String) {
        view?.progressLayout?.visibility = View.VISIBLE
        showLoadingButton(text)
        view?.tv_progress?.apply {
            visibility = View.VISIBLE
            setText(progressText)
        }
        view?.progressBar?.setProgress(progress)
        view?.progressBar?.isIndeterminate = false
    }

    //Download
    internal fun getLocalizedString(strId: Int, vararg format: Any) : String {
        // With no activity attached, the result is the literal text "null" instead of a localized
        // string.
        return activity?.getString(strId, *format) ?: "null"
    }

    /**
     * Every callback that touches the UI first resolves the download id to a book id through
     * queryBookId and acts only when it equals currentBookId. The log text in each callback names
     * a different event from the callback it sits in.
     */
    private val downloadListener = object: DownloadListener {

        // A total size arriving for the current book switches the button to the installing text
        // with an indeterminate bar.
        override fun onTotalSize(downloadId: Long, totalSize: Long?) {
            downloadService?.queryBookId(downloadId) { bookId ->
                if (currentBookId == bookId) {
                    showLoadingState(getLocalizedString(R.string.installing))
                }
                Log.d("network", "onDownloadCompleted -> downloadId = $downloadId, bookId = $bookId}")
            }
        }

        override fun onFailed(downloadId: Long) {
            // For the current book, shows the downloading text with an indeterminate bar.
            downloadService?.queryBookId(downloadId) { bookId ->
                Log.d("network", "onDownloadStarted -> downloadId = $downloadId, currentBookId = $currentBookId, downloadBookId = $bookId")
                if (currentBookId == bookId) {
                    showLoadingState(getLocalizedString(R.string.downloading))
                }
            }
        }

        override fun onFilePathSet(downloadId: Long, Msg: String) {
            downloadService?.queryBookId(downloadId) { bookId ->
                Log.d("network", "onDownloadFailed -> downloadId = $downloadId,  error-message = $Msg, currentBookId = $currentBookId, downloadBookId = $bookId")
                if (currentBookId == bookId) {
                    // Reloads the book's status in the view-model scope.
                    bookDetailsViewModel.viewModelScope.launch { BookStatusLoader(bookId, bookDetailsViewModel).invoke() }
                    // BookDetailsObserver checks the download's state again: a failed one shows its message now
                    bookDetailsViewModel.bookDetailsState.value = bookDetailsViewModel.bookDetailsState.value
                }
            }
        }

        // Only logged. The UI is left as it is.
        override fun onCanceled(downloadId: Long) {
            Log.d("bookDetails.dl-lsnr", "onDownloadPaused -> downloadId = $downloadId")
        }

        override fun onProgress(downloadId: Long, progress: Int) {
            downloadService?.queryBookId(downloadId) { bookId ->
                Log.d("network", "onProgressChanged -> downloadId = $downloadId, progress = $progress, currentBookId = $currentBookId, downloadBookId = $bookId")
                if (currentBookId == bookId) {
                    showDownloadProgress(
                        progress,
                        getLocalizedString(R.string.downloading),
                        getLocalizedString(R.string.downloading_progress,
                            "${progress}%")
                    )
                }
            }
        }

        // For the current book, the view model posts the waiting-for-network warning.
        override fun onCompleted(downloadId: Long) {
            downloadService?.queryBookId(downloadId) { bookId ->
                Log.e("network", "onDownloadAwaiting -> downloadId = $downloadId, currentBookId = $currentBookId")
                if (currentBookId == bookId) {
                    bookDetailsViewModel.showMessage(R.string.warning_download_waiting_network)
                }
            }
        }

        override fun onPaused(downloadId: Long) {
            downloadService?.let {
                // Acts only when the service reports it cannot download right now. The queued
                // notice is sent as a string resource id through viewState.
                if (!it.canDownload()) {
                    it.queryBookId(downloadId) { bookId ->
                        Log.e("network", "onDownloadQueued -> downloadId = $downloadId, currentBookId = $currentBookId")
                        if (currentBookId == bookId) {
                            bookDetailsViewModel.viewState.value = R.string.info_download_queued
                        }
                    }
                }
            }
        }
    }

    /**
     * Null until onServiceConnected runs and again whenever the binder is not a LocalBinder. Every
     * use goes through a safe call.
     */
    @JvmField var downloadService: BookDownloadService? = null
    /**
     * Holds bindService's result and is cleared on disconnect. onDestroy unbinds only while it is
     * true.
     */
    private var isBound: Boolean = false
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
        }

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // A binder of another type leaves downloadService null, so no listener is added and
            // nothing is resumed.
            downloadService = (binder as? BookDownloadService.LocalBinder)?.service
            downloadService?.addDownloadListener(downloadListener)
            downloadService?.also {
                Log.d("bookDetails.dl-srvc", "download service = O.K.")
                // Every download the manager holds is resumed each time the connection is made.
                it.downloadManager.resumeAll()
            }
        }
    }

    override fun onStart() {
        // Binds on every start with BIND_AUTO_CREATE, so the service is created if it is not
        // running. The binding is released only in onDestroy.
        activity?.also { act ->
            isBound = act.bindService(
                Intent(act, BookDownloadService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
        super.onStart()
    }

    override fun onPause() {
        // Download updates stop here. The listener is added again in onResume and when onServiceConnected
        // runs.
        downloadService?.removeDownloadListener(downloadListener)
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the loaded details, the value onResume checks before reloading, before the
        // binding is released.
        bookDetailsViewModel.bookDetailsState.value = null
        activity?.also {
            if (isBound) {
                it.unbindService(serviceConnection)
            }
        }
        super.onDestroy()
    }

    companion object {

        private const val DATA = "data"
        const val INITIAL_VALUE = 0
        private const val DEVICE_MODEL = "deviceModel"
        private const val MANUFACTURER = "deviceManufacturer"

        /**
         * Stores the book as a BookParcel under "book", the key that onViewCreated, onResume and
         * isCurrentBook read back.
         */
        fun newInstance(book: Book) = BookDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("book", toBookParcel(book))
            }
        }
    }
}
