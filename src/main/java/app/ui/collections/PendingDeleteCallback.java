package app.ui.collections;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The undo snackbar of a deleted collection: once it is gone without undo, the delete that
 * DeleteCollectionSuspend left pending is sent (server or offline queue); after undo it is dropped.
 */
public final class PendingDeleteCallback extends Snackbar.Callback {
    private final CollectionsViewModel viewModel;
    private final long collectionId;

    public PendingDeleteCallback(CollectionsViewModel viewModel, long collectionId) {
        this.viewModel = viewModel;
        this.collectionId = collectionId;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        Function0<Unit> delete = viewModel.getPendingDeletes().remove(collectionId);
        if (delete != null && event != DISMISS_EVENT_ACTION) {
            delete.invoke();
        }
    }
}
