/*
 * Runs the reader screen. onViewCreated builds the selection tool, keeps the pager and seek bar in
 * step through the view model, and binds about thirty LiveData observers to the view's lifecycle.
 * On first opening a book it also starts the page load. Every page jump (a seek bar drag, the
 * startup page, a selected page id) is written to pageNumberSelection, which CurrentItemObserver
 * observes. When the pager settles on a page, onPageSelected sends the position to the view model
 * and loads that page's annotations. The options menu opens sheets and dialogs as children, or
 * adds the contents and search screens over R.id.container on the back stack.
 */
package app.book.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.reader.contents.BookContentMenuFragment
import app.reader.controls.BottomSelectionTool
import app.reader.controls.FontFamily
import app.bookmenu.BookMenuSheet
import app.reader.dialogs.TextAppearanceDialog
import app.search.BookSearchFragment
import app.settings2.BookPreferences
import com.ketabonline.R
import kotlinx.coroutines.launch

/**
 * The reader: the book's pages in a [ViewPager2] (one [PageAdapter] row a page), the pagination bar
 * under them (part, page number, pages left, seek bar) and the text selection tool. Hosted by
 * BookViewerActivity, which passes "book_id", "book_title" (the page id to open, -1 for none) and
 * "search_keyword". The [BookViewModel] is the activity's, shared with the contents, the text
 * appearance dialog, the book menu and the search inside the book.
 */
class ReaderFragment : Fragment() {

    companion object {
        const val CLASS_FLAGS = 0
    }

    /**
     * A single lazy backs both the property and getViewModel(), so every caller gets the same
     * instance, built on first read.
     */
    private val viewModelLazy = lazy(BookViewModelFactory(this, ViewModelStoreFactory(this)))

    /**
     * Renaming the JVM getter avoids a clash with the explicit getViewModel() below, which would
     * otherwise compile to the same signature.
     */
    @get:JvmName("viewModel")
    val viewModel: BookViewModel
        get() = viewModelLazy.value

    private val bookPreferencesLazy = lazy(LazyCallbacksResolver(this))

    /** Set by [MenuUpdateRunnable] when the book has parts with a PDF. */
    @JvmField
    var downloadEnabled = false

    /**
     * Kept so the download item's visibility can be changed after the menu is built. It is cleared
     * in onDestroyView.
     */
    @JvmField
    var optionsMenu: Menu? = null

    private var selectionTool: BottomSelectionTool? = null

    fun getViewModel(): BookViewModel = viewModel

    /**
     * The !! throws a NullPointerException if the lazy resolves to null.
     */
    fun getBookPreferences(): BookPreferences = bookPreferencesLazy.value!!

    fun getPreferences(): BookPreferences = getBookPreferences()

    /** Shows the page at [index] of the pager. */
    fun selectPage(index: Int) {
        // Does nothing while there is no view or no pager. The false argument jumps to the page
        // without the scroll animation.
        view?.findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(index, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.reader_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set. A missing "book_id" reads as 0.
        val bookId = requireArguments().getLong("book_id")
        // "book_title" carries the id of the page to open
        val pageId = requireArguments().getLong("book_title", -1L)
        val context = requireContext()

        // Built before the observers because AdapterSetupObserver takes this tool.
        val tool = BottomSelectionTool(context, view.findViewById(R.id.selectionToolContainer), getBookPreferences())
        selectionTool = tool
        viewModel.setupSelectionTool(tool)
        // The clear button is enabled only while the selection holds a highlight of the page shown.
        tool.isEnabledCheck = NoteAtPositionFinder(0, this)
        // The selection tool's share: the selected text through the system chooser.
        tool.onItemSelected = { text ->
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain"), null))
        }

        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.updateCurrentPage(position, true)
                // Setting progress from code reports fromUser false, so the seek listener does not
                // write the page back and the pager and bar do not loop.
                seekBar.progress = position
                // Runs after updateCurrentPage, so the annotations are loaded for the page just
                // recorded.
                viewModel.loadPageAnnotations()
            }
        })
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only a drag by the user selects a page. For example, dragging to 12 writes 12 to
                // pageNumberSelection.
                if (fromUser) viewModel.pageNumberSelection.value = progress
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })

        // Binding to the view's lifecycle drops these observers when the view is destroyed.
        // Binding to the fragment would add a second set each time the view is recreated.
        val owner = viewLifecycleOwner
        // The first font builds the adapter; later fonts only change its typeface
        val adapterSetup = AdapterSetupObserver(context, tool, this)
        val fontObserver = FontObserver(this)
        // The startup page is observed after the adapter and its list observer, so it is selected
        // only once the pager holds the pages (before that ViewPager2 drops it)
        val startupPage = Observer<Int?> { index ->
            if (index != null && index >= 0) viewModel.pageNumberSelection.value = index
        }
        // While the adapter is still null, each emission goes to adapterSetup again, so a setup
        // that leaves no adapter is retried on the next font. The startup page observer is
        // attached on the emission that first produces an adapter, at most once per view.
        viewModel.selectedPageInfo.observe(owner, Observer<FontFamily> {
            if (viewPager.adapter != null) fontObserver.onChanged(it)
            else { adapterSetup.onChanged(it); if (viewPager.adapter != null) viewModel.startupPageLive.observe(owner, startupPage) }
        })
        // pageNumberSelection is the one channel for page jumps: the seek bar, the startup page
        // and the selected page id all write to it.
        viewModel.pageNumberSelection.observe(owner, CurrentItemObserver(this))
        viewModel.pageNumber.observe(owner, CurrentPageObserver(this))
        // Built once per view and handed to PageNumberObserver. The layout is inflated with no
        // parent, so the window's WRAP_CONTENT sizes apply.
        val pageNumberPopup = PopupWindow(layoutInflater.inflate(R.layout.footnote_popup, null) as TextView,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewModel.pageNumberWithPartName.observe(owner, PageNumberObserver(pageNumberPopup, this))
        viewModel.remainingPages.observe(owner, PagesLeftObserver(this))
        viewModel.currentPartName.observe(owner, PartTitleObserver(this))
        viewModel.pageDataReady.observe(owner, LoadingMessageObserver(this))
        viewModel.isBookmarked.observe(owner, BookmarkToggleObserver(view, this))
        viewModel.isSearching.observe(owner, FavouriteToastObserver(view, this))
        viewModel.lastPageTransition.observe(owner, OrientationObserver(this))
        viewModel.textColor.observe(owner, ColorThemeObserver(this))
        viewModel.backgroundColor.observe(owner, PageIndexObserver(this))
        // A second observer on backgroundColor, so both PageIndexObserver and ViewTouchObserver
        // run on each colour change.
        viewModel.backgroundColor.observe(owner, ViewTouchObserver(view, this))
        viewModel.fontSize.observe(owner, FontSizeObserver(this))
        viewModel.partsWithUrl.observe(owner, NotesObserver(this))
        viewModel.bookParts.observe(owner, HighlightsObserver(this))
        viewModel.selectedPartName.observe(owner, SearchTextObserver(this))
        viewModel.showDiacritics.observe(owner, ScrollModeObserver(this))
        viewModel.pendingNote.observe(owner, AddNoteObserver(this))
        viewModel.toastMessage.observe(owner, ToastRefreshObserver(view, this))
        viewModel.isFullscreen.observe(owner, ResetFlagObserver(this))
        viewModel.goToPage.observe(owner, PageSelectionObserver(this))
        viewModel.bookHasPartsWithUrl.observe(owner, PostRunnableObserver(view, this))
        // A null id, or an index below zero, leaves the page as it is.
        viewModel.selectedPageId.observe(owner, Observer<Long?> { id ->
            val index = id?.let { viewModel.indexOfPageId(it) }
            if (index != null && index >= 0) viewModel.pageNumberSelection.value = index
        })

        // Runs only when the view model holds another book. A view recreated for the book already
        // loaded does not load its pages again.
        if (viewModel.currentBookId.value != bookId) {
            // With -1 (no page given), any startupPageId value already held is left unchanged. The
            // id is set before the load is launched.
            if (pageId != -1L) viewModel.startupPageId.value = pageId
            viewModel.currentBookId.value = bookId
            // viewModelScope ties the load to the view model rather than this view, so destroying
            // the view does not cancel it.
            viewModel.viewModelScope.launch { viewModel.getBookPagesCoroutine(bookId) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.reader_menu, menu)
        optionsMenu = menu
        // The item shows only if downloadEnabled is already true when the menu is built. The safe
        // call covers a menu without that item.
        menu.findItem(R.id.action_download_pdf)?.isVisible = downloadEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The book id comes from the view model, not from this fragment's arguments.
            R.id.action_download_pdf -> BookPartsBottomSheet().apply { arguments = androidx.core.os.bundleOf("book_id" to this@ReaderFragment.viewModel.getCurrentBookId()) }.show(childFragmentManager, "BookPartsBottomSheet")
            // Added rather than replaced, and put on the back stack, so Back removes the contents
            // screen and the reader beneath stays as it was.
            R.id.action_book_content -> parentFragmentManager.beginTransaction()
                .add(R.id.container, BookContentMenuFragment(), "BookContentMenuFragment")
                .addToBackStack("BookContentMenuFragment").commit()
            R.id.action_text_appearance -> TextAppearanceDialog().show(childFragmentManager, "TextAppearanceDialog")
            R.id.action_book_menu -> BookMenuSheet().show(childFragmentManager, "BookMenuSheet")
            R.id.action_book_search -> parentFragmentManager.beginTransaction()
                .add(R.id.container, BookSearchFragment(), "BookSearchFragment")
                .addToBackStack("BookSearchFragment").commit()
            else -> return super.onOptionsItemSelected(item)
        }
        // True marks the reader's own items as handled. Any other item is passed to super above.
        return true
    }

    override fun onDestroyView() {
        // Both belong to the destroyed view. The fragment can outlive its view, so keeping them
        // would hold on to that view.
        optionsMenu = null
        selectionTool = null
        super.onDestroyView()
    }
}
