/*
 * Handles the outcome of a collection update on the profile screen. Both true and false stop the
 * progress bar, reload collections, and ask the bookstore view model to sync collection operations
 * of kind UPDATE. Both then reset collectionUpdateResult to null. Only true also shows a
 * "collection sync done" toast. Every non-null outcome is logged under the UPDATE_SYNC tag. Null
 * is ignored, and the fragment's binding must be set before a true or false arrives.
 */
package app.ui.account;

import android.content.Context;
import android.util.Log;

import com.ketabonline.R;

import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import sync.operations.SyncOperationKind;
import androidx.lifecycle.Observer;

/**
 * 集合更新观察者
 */
public final class CollectionUpdateObserver implements Observer {
    public final ProfileFragment fragment;

    public CollectionUpdateObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // This branch is taken only for exactly true; null fails both areEqual checks.
        if (Intrinsics.areEqual(bool, true)) {
            // Log.e is used for both outcomes, so these entries are written at error priority even
            // on success.
            Log.e("UPDATE_SYNC", Intrinsics.stringPlus("collectionUpdate -> ", bool));
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding.loadingProgress.setVisibility(8);
            AccountBinding accountBinding2 = fragment.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding2.loadingProgress.hide();
            // getContext() may be null while the fragment is detached; it is passed to showToast
            // as it is.
            Context context = fragment.getContext();
            String message = fragment.getString(R.string.sync_collection_done);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sync_collection_done)");
            AppExtensionsKt.showToast(context, message);
            // Collections are reloaded first, then pending UPDATE operations are synced, and
            // finally the result is reset. The false branch keeps the same order.
            fragment.getProfileViewModel().loadCollections();
            fragment.getBookstoreViewModel().syncCollectionOperations(SyncOperationKind.UPDATE);
            fragment.getBookstoreViewModel().collectionUpdateResult.setValue(null);
        } else if (Intrinsics.areEqual(bool, false)) {
            Log.e("UPDATE_SYNC", Intrinsics.stringPlus("collectionUpdate -> ", bool));
            AccountBinding accountBinding3 = fragment.binding;
            if (accountBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding3.loadingProgress.setVisibility(8);
            AccountBinding accountBinding4 = fragment.binding;
            if (accountBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding4.loadingProgress.hide();
            // Failure takes the same follow-up steps as success, but shows no toast.
            fragment.getProfileViewModel().loadCollections();
            fragment.getBookstoreViewModel().syncCollectionOperations(SyncOperationKind.UPDATE);
            fragment.getBookstoreViewModel().collectionUpdateResult.setValue(null);
        }
    }
}
