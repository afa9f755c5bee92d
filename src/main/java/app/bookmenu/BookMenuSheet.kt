/*
 * Builds the reader's bottom-sheet menu and keeps its items in step with two activity-scoped view
 * models, the reader's BookViewModel and the books list's BooksViewModel. When the view is created
 * it starts the bookmark and status checks. It then observes LiveData states that switch
 * visibility, clickability, icon tint and labels, and that write string tags onto items. Click
 * handlers read those tags to choose an action, so an observer has to set a tag before the
 * matching click does anything meaningful. The final block hands clicks and more observers to
 * separate listener and observer classes, each built on this sheet.
 */
package app.bookmenu

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.book.viewmodel.getBookStatus
import app.book.viewmodel.BookViewModel
import app.books.list.BooksViewModel
import app.books.list.removeBookContinuation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ketabonline.R
import kotlinx.android.synthetic.main.fragment_book_menu_bottom_sheet.*
import kotlinx.android.synthetic.main.fragment_book_menu_bottom_sheet.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BookMenuSheet : BottomSheetDialogFragment() {

    companion object {
        const val ZERO = 0
    }

    /**
     * The JVM getter is renamed because its default name, getMenuViewModel, would clash with the
     * public function of that name below; booksModel avoids the same clash with getBookViewModel.
     */
    @get:JvmName("menuModel")
    private val menuViewModel: BookViewModel by sharedViewModel()
    @get:JvmName("booksModel")
    private val bookViewModel: BooksViewModel by sharedViewModel()

    /** The reader's view model (the activity's), as the menu's listeners read it. */
    fun getMenuViewModel(): BookViewModel = menuViewModel

    /**
     * Returns the reader's BookViewModel, the same object as getMenuViewModel; the books list
     * model is reached through getBooksViewModel.
     */
    fun getBookViewModel(): BookViewModel = menuViewModel

    fun getBooksViewModel(): BooksViewModel = bookViewModel

    /** Removes the downloaded book, as the books' lists remove one. */
    private fun BookViewModel.deleteBookFromDb() {
        // The id is read from the receiver, but the removal runs in the books model's
        // viewModelScope, so it is not cancelled when this sheet's view goes away.
        val bookId = getCurrentBookId()
        bookViewModel.viewModelScope.launch { bookViewModel.removeBookContinuation(bookId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so layout attributes on the root that depend on a parent are
        // not applied.
        return View.inflate(context, R.layout.fragment_book_menu_bottom_sheet, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both checks run in the view model's scope; their results come back through the LiveData
        // observed below, not from these calls.
        menuViewModel.viewModelScope.launch {
            menuViewModel.checkIfBookmarked()
        }
        menuViewModel.viewModelScope.launch {
            menuViewModel.getBookStatus()
        }

        // A true value shows the remove-bookmark item and hides the add item; false or null does
        // the reverse, so exactly one of the two is visible.
        menuViewModel.isLoadingIndex.observe(viewLifecycleOwner, Observer { bookmarked ->
            if (bookmarked != true) {
                requireView().tv_removeBookmark.visibility = View.GONE
                requireView().tv_bookmarkPage.visibility = View.VISIBLE
            } else {
                requireView().tv_removeBookmark.visibility = View.VISIBLE
                requireView().tv_bookmarkPage.visibility = View.GONE

            }
        })
        // The status drives two separate switches. The first sets clickability (0 off, 1 on) or
        // the motion item's tint (2 gold, 3 black). The second sets the favourite item's icon and
        // tag (0 Transparent, 1 Sync, 2 Merge). For example, 2 tints the motion item gold and tags
        // favourite Merge, leaving clickability as it was; 3 leaves the favourite item unchanged,
        // and any other value changes nothing.
        menuViewModel.pendingPageRange.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                0 -> {
                    requireView().tv_bookInfo.isClickable = false
                    requireView().tv_exportBook.isClickable = false
                    requireView().tv_motion.isClickable = false
                }

                1 -> {
                    requireView().tv_bookInfo.isClickable = true
                    requireView().tv_exportBook.isClickable = true
                    requireView().tv_motion.isClickable = true
                }

                2 -> {
                    requireView().tv_motion.imageTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_gold))
                }

                3 -> {
                    requireView().tv_motion.imageTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
                }
            }
            when (status) {
                0 -> {
                    requireView().tv_addBookToFavorite.tag = "Transparent"
                    requireView().tv_addBookToFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_favorite_border_black_24dp, 0, 0, 0)
                }

                1 -> {
                    requireView().tv_addBookToFavorite.tag = "Sync"
                    requireView().tv_addBookToFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_round_refresh_24, 0, 0, 0)
                }

                2 -> {
                    requireView().tv_addBookToFavorite.tag = "Merge"
                    requireView().tv_addBookToFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sync_problem_black_24dp, 0, 0, 0)
                }
            }
        })

        // The tag written here, Share or AddBool, decides which branch the share item's click
        // takes; values other than 0 and 1 leave the label and tag as they were.
        menuViewModel.libraryState.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> {
                    requireView().tv_shareBook.tag = "Share"
                    requireView().tv_shareBook.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_share_black_24dp, 0, 0, 0)
                    requireView().tv_shareBook.setText(R.string.share)
                }
                1 -> {
                    requireView().tv_shareBook.tag = "AddBool"
                    requireView().tv_shareBook.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_person_add_black_24dp, 0, 0, 0)
                    requireView().tv_shareBook.setText(R.string.addBookToLibrary)
                }
            }
        })
        // The author item's click handling compares against the tag written here, AuthorInfo or
        // fav; AuthorInfoObserver at the end of this method observes the same LiveData, and both
        // observers receive each value.
        bookViewModel.scrollPosition.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> {
                    requireView().tv_authorInfo.tag = "AuthorInfo"
                    requireView().tv_authorInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_person_black_24dp, 0, 0, 0)
                    requireView().tv_authorInfo.setText(R.string.book_author)
                }

                1 -> {
                    requireView().tv_authorInfo.tag = "fav"
                    requireView().tv_authorInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_person_black_24dp, 0, 0, 0)
                    requireView().tv_authorInfo.setText(R.string.addAuthorToFavorite)
                }
            }
        })
        // A value of 1 hides the unlock item and runs the bookmark check again, so the bookmark
        // items refresh once the book becomes readable.
        menuViewModel.readableState.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> {
                    requireView().tv_unlockBook.visibility = View.VISIBLE
                }

                1 -> {
                    requireView().tv_unlockBook.visibility = View.GONE
                    menuViewModel.checkIfBookmarked()
                }
            }
        })
        // A true value skips the update. Otherwise the label shows the font size as a percentage
        // of 24: size 18 gives 18 * 100 / 24 = 75 %.
        menuViewModel.textSize.observe(viewLifecycleOwner, Observer {
            if (it) return@Observer
            val fontSize = menuViewModel.numberOfFontSize
            val currentSelectedView = view
            currentSelectedView.tv_fontSize.text = "${fontSize * 100 / 24} %"
        })
        // The emitted value is not read; the label follows ThemePreference.isBlackMode as it
        // stands at each emission.
        menuViewModel.readingTheme.observe(viewLifecycleOwner, Observer {
            if (ThemePreference.isBlackMode) {
                view.tv_background.text = "سفید"
            } else {
                view.tv_background.text = "سیاه"
            }
        })
        tv_bookmarkPage.setOnClickListener {
            lifecycleScope.launch {
                menuViewModel.insertBookMarkPage()
            }
            it.findNavController().popBackStack()
        }
        tv_sharePage.setOnClickListener {
            menuViewModel.shareBookText().also {
                lifecycleScope.launch {
                    menuViewModel.insertBookElementList(it)
                }
            }
            it.findNavController().popBackStack()
        }

        tv_addBookToFavorite.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // The tag cycles the item. Transparent adds the book to favourites and moves to
                // Sync. Sync syncs off the main thread and returns to Transparent. Merge syncs,
                // waits one second, merges with server data and returns to Transparent.
                when (it.tag) {
                    "Transparent" -> {
                        menuViewModel.addBookToFavourite(true)
                        requireView().tv_addBookToFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_round_refresh_24, 0, 0, 0)
                        requireView().tv_addBookToFavorite.tag = "Sync"
                    }
                    "Sync" -> {
                        withContext(Dispatchers.IO) { menuViewModel.syncBookToFavourite() }
                        requireView().tv_addBookToFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_favorite_border_black_24dp, 0, 0, 0)
                        requireView().tv_addBookToFavorite.tag = "Transparent"
                    }
                    "Merge" -> {
                        withContext(Dispatchers.IO) {
                            menuViewModel.syncBookToFavourite()
                            delay(1000)
                            menuViewModel.mergeBookWithServerData()
                        }
                        requireView().tv_addBookToFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_favorite_border_black_24dp, 0, 0, 0)
                        requireView().tv_addBookToFavorite.tag = "Transparent"
                    }
                }
            }
        }
        tv_removeBook.setOnClickListener {
            menuViewModel.deleteBookFromDb()

            it.findNavController().navigate(
                R.id.action_bookContentFragment_to_mainFragment,
                null,
                NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build()
            )
        }
        // The tag set by the libraryState observer picks the branch. AddBool adds the book to the
        // library. Any other tag, including one the observer has not set yet, shares the book and
        // closes the sheet.
        tv_shareBook.setOnClickListener {
            if (it.tag == "AddBool") {
                lifecycleScope.launch() {
                    val bookInfo = menuViewModel.getBookInfo()
                    // A non-null URI from addBookToLibrary leads to downloading the book from it.
                    // A null one opens the purchase screen with bookInfo[6] as bookSlug and the
                    // thumbnail. Inside launch, the name it still means the clicked view, since
                    // the coroutine block has no parameter of its own.
                    val URI = menuViewModel.addBookToLibrary(bookInfo)
                    if (URI != null) {
                        lifecycleScope.launch {
                            // The status is refreshed only after downloadBookWithUri returns,
                            // because both calls run in order in the same coroutine.
                            menuViewModel.downloadBookWithUri(URI, bookInfo[3].toInt())
                            menuViewModel.getBookStatus()
                        }
                    } else {

                        it.findNavController()
                            .navigate(R.id.action_bookMenuSheetDialogFragment_to_bookPurchaseFragment, Bundle().apply {
                                putString("bookSlug", bookInfo[6])
                                putParcelable("image", menuViewModel.bookThumbImage)
                            })
                    }
                }
            } else {
                ShareClickListener(this@BookMenuSheet).onClick(it)
                it.findNavController().popBackStack()
            }
        }
        tv_exportBook.setOnClickListener {
            it.findNavController().navigate(R.id.action_bookMenuSheetDialogFragment_to_exportDialogDialogFragment)
        }
        tv_bookInfo.setOnClickListener {
            it.findNavController().navigate(
                R.id.action_bookMenuSheetDialogFragment_to_bookIntroductionFragment,
                bundleOf("Description" to menuViewModel.currentBook?.description)
            )
        }
        tv_authorInfo.setOnClickListener { view ->
            if (view.tag == "AuthorInfo") {
                view.findNavController()
                    .navigate(R.id.action_bookMenuSheetDialogFragment_to_contributorFragment, Bundle().apply {
                        putParcelable("contributor", menuViewModel.currentBook?.contributors?.get(0))
                    })
                menuViewModel.authorContribution()
            } else {
                lifecycleScope.launch {
                    val adLogin = menuViewModel.authorContribution()
                    if (adLogin == "") {
                        requireView().tv_authorInfo.tag = "AuthorInfo"
                        requireView().tv_authorInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_person_black_24dp, 0, 0, 0)
                        requireView().tv_authorInfo.setText(R.string.book_author)
                        Toast.makeText(requireContext(), R.string.deleteBookFromFavorite, Toast.LENGTH_LONG).show()
                    } else {
                        requireView().tv_authorInfo.tag = "fav"
                        requireView().tv_authorInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_person_black_24dp, 0, 0, 0)
                        requireView().tv_authorInfo.setText(R.string.addAuthorToFavorite)
                        Toast.makeText(requireContext(), R.string.addBookToFavorite, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        tv_reportIssue.setOnClickListener {
            it.findNavController().navigate(
                R.id.action_bookMenuSheetDialogFragment_to_completeUserProfileFragment,
                bundleOf("bookSlug" to menuViewModel.currentBook?.slug)
            )
        }

        // The actions this version's listeners carry out: bookmark, favourite, report, export.
        tv_bookmarkPage.setOnClickListener(RetryClickListener(this))
        // the remove item (shown on a bookmarked page) runs the same toggle, which takes the mark away
        view.tv_removeBookmark.setOnClickListener(RetryClickListener(this))
        tv_addBookToFavorite.setOnClickListener(BookSyncClickListener(this))
        tv_reportIssue.setOnClickListener(ReportIssueClickListener(this))
        tv_exportBook.setOnClickListener(ExportBookClickListener(this))
        // These observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed and are registered again on each onViewCreated.
        menuViewModel.closeMenuEvent.observe(viewLifecycleOwner, BookMenuFlagObserver(this))
        menuViewModel.readingThemeMessage.observe(viewLifecycleOwner, ReadingThemeObserver(view, this))
        menuViewModel.textSizeMessage.observe(viewLifecycleOwner, TextSizeObserver(view, this))
        // Book info, the author's details, the page's link and the removal of the downloaded book
        // (after its confirmation), with the labels of the bookmark and favourite items.
        tv_bookInfo.setOnClickListener(BookInfoClickListener(this))
        tv_authorInfo.setOnClickListener(FavoriteToggleClickListener(this))
        tv_sharePage.setOnClickListener(BookShareClickListener(this))
        tv_removeBook.setOnClickListener(DeleteBookClickListener(this))
        menuViewModel.bookAuthors.observe(viewLifecycleOwner, BookMenuAuthorObserver(this))
        bookViewModel.scrollPosition.observe(viewLifecycleOwner, AuthorInfoObserver(this))
        menuViewModel.isBookmarked.observe(viewLifecycleOwner, BookmarkStateObserver(this))
        menuViewModel.statusLiveData.observe(viewLifecycleOwner, FavoriteStatusObserver(this))
    }
}
