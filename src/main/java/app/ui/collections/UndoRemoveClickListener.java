/*
 * Undo action for the removed-collection snackbar: it launches restoreCollection in the view model
 * scope with the removed BookCollection.
 */
package app.ui.collections;

import android.view.View;

import app.reader.model.BookCollection;

public final class UndoRemoveClickListener implements View.OnClickListener {
    public final CollectionsFragment fragment;
    public final BookCollection collection;

    public UndoRemoveClickListener(CollectionsFragment collectionsFragment, BookCollection bookCollection) {
        this.fragment = collectionsFragment;
        this.collection = bookCollection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectionsFragment collectionsFragment = this.fragment;
        BookCollection bookCollection = this.collection;
        CollectionsViewModel myCollectionsViewModel = collectionsFragment.getMyCollectionsViewModel();
        // The collection restored is the object captured when the snackbar was built; the row is
        // not put back into the adapter here, and the coroutine is tied to the view model's
        // lifetime, not the fragment's.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(myCollectionsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RestoreCollectionCoroutineKt.restoreCollection(myCollectionsViewModel, bookCollection, continuation));
    }
}
