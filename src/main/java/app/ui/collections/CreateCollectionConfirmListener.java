/*
 * Checks the name typed in AddCollectionDialog and, when the name is not empty, launches the view
 * model coroutine that creates the collection, then closes the dialog.
 */
package app.ui.collections;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

public final class CreateCollectionConfirmListener implements View.OnClickListener {
    public final AddCollectionDialog dialog;

    public CreateCollectionConfirmListener(AddCollectionDialog addCollectionDialog) {
        this.dialog = addCollectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddCollectionDialog addCollectionDialog = this.dialog;
        Editable text = ((EditText) addCollectionDialog.findViewById(R.id.et_newCollection)).getText();
        if (text != null) {
            // An empty name puts an error on the field and keeps the dialog open; whitespace-only
            // text passes this check.
            if (TextUtils.isEmpty(text)) {
                ((EditText) addCollectionDialog.findViewById(R.id.et_newCollection)).setError(addCollectionDialog.getContext().getString(R.string.message_empty_collection_name));
                return;
            }
            CollectionsViewModel myCollectionsViewModel = addCollectionDialog.getViewModel();
            // The name is turned into a String before launch, and the coroutine captures that
            // value, not the field.
            String obj = text.toString();
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(myCollectionsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddNewCollectionCoroutineKt.newCollectionCoroutine(obj, myCollectionsViewModel, continuation));
            // The dialog is dismissed right after launch, without waiting for the coroutine to
            // finish.
            addCollectionDialog.dismiss();
        }
    }
}
