/*
 * Applies a new title from EditCollectionDialog. An empty field gets an error and the dialog stays
 * open. Otherwise the dialog's collection has its title set, an EditCollectionSuspend runs in the
 * view model scope with that collection, and the dialog closes.
 */
package app.ui.collections;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.reader.model.BookCollection;

import com.ketabonline.R;

public final class RenameCollectionConfirmListener implements View.OnClickListener {
    public final EditCollectionDialog dialog;

    public RenameCollectionConfirmListener(EditCollectionDialog editCollectionDialog) {
        this.dialog = editCollectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditCollectionDialog editCollectionDialog = this.dialog;
        Editable text = ((EditText) editCollectionDialog.findViewById(R.id.et_collectionTitle)).getText();
        if (text != null) {
            // Only zero-length text is refused; a title of spaces passes.
            if (TextUtils.isEmpty(text)) {
                ((EditText) editCollectionDialog.findViewById(R.id.et_collectionTitle)).setError(editCollectionDialog.getContext().getString(R.string.message_empty_collection_name));
                return;
            }
            BookCollection bookCollection = editCollectionDialog.getCollection();
            String obj = text.toString();
            // The title is changed on the object itself before the save is launched, so anything
            // holding the same BookCollection sees the new title even if the save fails.
            bookCollection.setTitle(obj);
            CollectionsViewModel myCollectionsViewModel = editCollectionDialog.getViewModel();
            BookCollection editedCollection = editCollectionDialog.getCollection();
            // The edit runs in viewModelScope, so it is not tied to the dialog that is closed on
            // the next line.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(myCollectionsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new EditCollectionSuspend(myCollectionsViewModel, editedCollection).invoke(continuation));
            // Closing does not wait for the coroutine to finish.
            editCollectionDialog.dismiss();
        }
    }
}
