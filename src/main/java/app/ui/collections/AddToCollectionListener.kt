/*
 * Handles the result of adding a book to collectionId: it confirms only on true, marks that
 * collection selected, reloads its books in viewModelScope, and closes the dialog either way.
 */
package app.ui.collections

import androidx.lifecycle.viewModelScope
import com.ketabonline.R
import kotlinx.coroutines.launch

class AddToCollectionListener(
    private val fragment: AddBookDialogFragment,
    private val collectionId: Long
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // The caller must pass a Boolean, since any other type throws ClassCastException.
        val isAdded = result as Boolean
        if (isAdded) fragment.myCollectionsViewModel.showMessage(R.string.book_add_to_collection)
        fragment.myCollectionsViewModel.selectedCollectionId.value = collectionId
        fragment.myCollectionsViewModel.run { viewModelScope.launch { getBookCollections(collectionId) } }
        fragment.dismiss()
    }
}
