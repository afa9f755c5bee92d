/*
 * Shows a borderless dialog where the user picks a collection for a book. When the view is
 * created, it asks the view model to load collections and then observes the result. It wires the
 * new-collection, add and cancel buttons to listener objects that each receive this fragment, and
 * it watches collectionUpdate for collections created meanwhile. Dismissing the dialog clears the
 * adapter's shared row selection.
 */
package app.ui.collections

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddBookDialogFragment : DialogFragment() {

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, which is not the
     * fragment-scoped one CollectionsFragment creates with viewModel.
     */
    val myCollectionsViewModel by sharedViewModel<CollectionsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                requestFeature(Window.FEATURE_NO_TITLE)
                // The transparent background replaces the default dialog frame, so only the
                // inflated layout is drawn.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.collections_add_book, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        myCollectionsViewModel.getCollections()
        myCollectionsViewModel.collections.observe(viewLifecycleOwner, CollectionsListObserver(this))
        requireView().findViewById<TextView>(R.id.btn_addNewCollection)
            .setOnClickListener(CreateCollectionClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.btn_add)
            .setOnClickListener(AddBookClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.btn_cancel)
            .setOnClickListener(CancelDialogClickListener(this))
        myCollectionsViewModel.collectionUpdate.observe(viewLifecycleOwner, AddCollectionObserver(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // DEFAULT_INDEX - 1 is -1, the same value selectedPosition starts with, so no row stays
        // checked the next time a list is bound.
        CollectionsAdapter.selectedPosition = DEFAULT_INDEX - 1
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
