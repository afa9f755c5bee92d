/*
 * Drives the collections screen entirely through LiveData observers and click listeners that each
 * receive this fragment. onViewCreated hooks up the toolbar back and add-collection actions plus
 * the pageInserter and hideColor streams. onActivityCreated, which the framework calls afterwards,
 * adds the error, snackbar and alert observers, starts loading, then observes the list, removals,
 * changes, additions, the loading flag and the opened collection. Every observer is tied to
 * viewLifecycleOwner, so all of them stop when the view is destroyed.
 */
package app.ui.collections

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.bookdetails.BooksListViewModel
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen dialog listing the user's collections. CollectionsViewModel is scoped to this
 * fragment, while BooksListViewModel is shared with the host activity.
 */
class CollectionsFragment : DialogFragment() {

    val backStackListener = BackStackListener(this)
    val myCollectionsViewModel: CollectionsViewModel by viewModel<CollectionsViewModel>()
    val booksViewModel by sharedViewModel<BooksListViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        myCollectionsViewModel.run {
            errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this@CollectionsFragment, this))
            snackbar.observe(viewLifecycleOwner, SnackbarObserver(this@CollectionsFragment, this))
            alertDialog.observe(viewLifecycleOwner, AlertDialogObserver(this@CollectionsFragment, this))
        }
        // Loading starts before the collections observer is attached; LiveData hands its latest
        // value to an observer when it becomes active, so a quick result is not lost.
        myCollectionsViewModel.getCollections()
        myCollectionsViewModel.collections.observe(viewLifecycleOwner, CollectionsFragmentObserver(this))
        myCollectionsViewModel.pendingCollection.observe(viewLifecycleOwner, CollectionRemovedObserver(this))
        myCollectionsViewModel.collectionChange.observe(viewLifecycleOwner, CollectionUpdatedObserver(this))
        myCollectionsViewModel.collectionUpdate.observe(viewLifecycleOwner, CollectionAddObserver(this))
        myCollectionsViewModel.loading.observe(viewLifecycleOwner, ResetOnTrueObserver(this))
        myCollectionsViewModel.currentCollection.observe(viewLifecycleOwner, OpenCollectionObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Window features must be requested before the dialog's content is set, which is why
            // the title is removed here instead of in onStart.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.collections_fragment, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sized in onStart, once the dialog's window exists, so MATCH_PARENT in both
            // directions fills the screen; the white background replaces the default dialog frame.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackClickListener(this))
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(AddCollectionMenuListener(this))
        myCollectionsViewModel.pageInserter.observe(viewLifecycleOwner, ShowColorObserver(view, this))
        myCollectionsViewModel.hideColor.observe(viewLifecycleOwner, HideColorObserver(view, this))
    }
}
