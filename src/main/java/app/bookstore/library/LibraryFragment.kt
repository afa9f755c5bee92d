/*
 * Runs the bookstore or user-library screen. It inflates the layout, shows a progress bar and
 * starts one of two loads depending on a fragment argument. It then binds many LiveData streams to
 * observer objects, each given this fragment so it can update the UI. It uses three view models:
 * one scoped to this fragment and two shared with the host activity. Click callbacks set on the
 * view model push a BooksFragment onto the activity's content area. Every observer uses
 * viewLifecycleOwner, so it stops receiving updates when the view is destroyed.
 */
package app.bookstore.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import app.sync.AlertDialogObserver
import app.sync.BaseViewModel
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.bookdetails.BooksListViewModel
import app.ui.collections.CollectionsViewModel
import app.ui.home.PagedFragment
import app.ui.util.addFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.books.list.BooksFragment
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import androidx.work.WorkManager
import org.koin.androidx.viewmodel.ViewModelOwner

class LibraryFragment : PagedFragment() {

    // view model owned by this fragment
    val bookstoreViewModel: BookstoreViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { this })
    }

    // view models shared with the activity
    val stateViewModel: BooksListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity, so other fragments of the same activity get the same instance;
        // requireActivity throws if the first access comes while the fragment is detached.
        getViewModel(owner = { requireActivity() })
    }
    val libraryViewModel: CollectionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { requireActivity() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.library_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loading = view.findViewById<ContentLoadingProgressBar>(R.id.loadingProgress)
        // The bar is shown before any load starts; LoadingVisibilityObserver and the other
        // observers are left to hide it.
        loading.show()

        // If the fragment has no context, the observer for "save-file" download work is not
        // registered at all.
        context?.let { WorkManager.getInstance(it).getWorkInfosByTagLiveData("save-file").observe(viewLifecycleOwner, DownloadWorkObserver(this)) }

        // A missing bundle or key yields null, which is not true, so the public bookstore is
        // loaded by default.
        if (arguments?.getBoolean("arg is user library") == true) bookstoreViewModel.loadUserLibrary() else bookstoreViewModel.loadBookstore()
        // Registering observers after the load has started loses nothing, because LiveData
        // delivers its latest value once the observer becomes active.
        bookstoreViewModel.libraryChanged.observe(viewLifecycleOwner, BoolChangeObserver(this))
        bookstoreViewModel.downloadStarted.observe(viewLifecycleOwner, DownloadStartObserver(this))
        bookstoreViewModel.readingBookId.observe(viewLifecycleOwner, LoadingObserver(this))
        libraryViewModel.refreshing.observe(viewLifecycleOwner, LoadingStateObserver(this))
        bookstoreViewModel.loadingVisible.observe(viewLifecycleOwner, LoadingVisibilityObserver(this))
        bookstoreViewModel.authorBooks.observe(viewLifecycleOwner, AuthorBooksObserver(this))
        bookstoreViewModel.libraryItem.observe(viewLifecycleOwner, LibraryItemObserver(this))
        bookstoreViewModel.connectionState.observe(viewLifecycleOwner, ConnectionStateObserver(this))
        bookstoreViewModel.openState.observe(viewLifecycleOwner, OpenStateObserver(this))
        bookstoreViewModel.topAuthors.observe(viewLifecycleOwner, TopAuthorsObserver(this))
        bookstoreViewModel.topCategories.observe(viewLifecycleOwner, TopCategoriesObserver(this))
        bookstoreViewModel.libraryItems.observe(viewLifecycleOwner, LibraryItemsObserver(this))
        bookstoreViewModel.bottomSheet.observe(viewLifecycleOwner, BottomSheetObserver(this))
        stateViewModel.bookIdsLiveData.observe(viewLifecycleOwner, UserLibraryObserver(this))
        bookstoreViewModel.openBook.observe(viewLifecycleOwner, BookOpenObserver(this))
        bookstoreViewModel.selectedAuthor.observe(viewLifecycleOwner, AuthorSelectedObserver(this))
        bookstoreViewModel.selectedCategory.observe(viewLifecycleOwner, CategoryObserver(this))
        // This is a plain property, not LiveData, so the lambda keeps a reference to this
        // fragment; when the host is not an AppCompatActivity, the click is ignored.
        bookstoreViewModel.onBooksTypeClick = { type ->
            (activity as? AppCompatActivity)?.let {
                addFragment(
                    it,
                    BooksFragment.newInstance(type.title, type, false),
                    android.R.id.content,
                    "BooksFragment",
                    true
                )
            }
        }
        // Same as onBooksTypeClick, except the title comes from the caller and the third argument
        // is true.
        bookstoreViewModel.onShowAllClick = { title, bookType ->
            (activity as? AppCompatActivity)?.let {
                addFragment(
                    it,
                    BooksFragment.newInstance(title, bookType, true),
                    android.R.id.content,
                    "BooksFragment",
                    true
                )
            }
        }
        bookstoreViewModel.openUrl.observe(viewLifecycleOwner, UrlOpenObserver(this))
        bookstoreViewModel.collections.observe(viewLifecycleOwner, CollectionsObserver(this))
        // RatingObserver also receives the root view, unlike the other observers.
        bookstoreViewModel.rating.observe(viewLifecycleOwner, RatingObserver(view, this))
        view.findViewById<TextView>(R.id.tv_tryAgain).setOnClickListener(ReloadClickListener(this))
        // Upcasting exposes the error toast, snackbar and alert streams that BaseViewModel
        // declares; each observer also gets the view model.
        val baseViewModel: BaseViewModel = bookstoreViewModel
        baseViewModel.errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this, baseViewModel))
        baseViewModel.snackbarMessage.observe(viewLifecycleOwner, SnackbarObserver(this, baseViewModel))
        baseViewModel.alertMessage.observe(viewLifecycleOwner, AlertDialogObserver(this, baseViewModel))
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
