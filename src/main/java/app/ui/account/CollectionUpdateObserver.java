package app.ui.account;

import android.content.Context;
import android.util.Log;

import com.ketabonline.R;

import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import l.z.c.j;
import sync.operations.SyncOperationKind;
import t.q.c0_2;

/**
 * 集合更新观察者
 */
public final class CollectionUpdateObserver implements c0_2 {
    public final ProfileFragment fragment;

    public CollectionUpdateObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles the collection update result. Both branches hide the progress bar, reload
     * collections, run the UPDATE collection operations and pass null to collectionUpdateResult;
     * only true adds the toast.
     */
    @Override
    public final void d(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        if (j.a(bool, true)) {
            Log.e("UPDATE_SYNC", j.j("collectionUpdate -> ", bool));
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                j.l("binding");
                throw null;
            }
            accountBinding.loadingProgress.setVisibility(8);
            AccountBinding accountBinding2 = fragment.binding;
            if (accountBinding2 == null) {
                j.l("binding");
                throw null;
            }
            accountBinding2.loadingProgress.a();
            Context context = fragment.p();
            String message = fragment.I(R.string.sync_collection_done);
            j.d(message, "getString(R.string.sync_collection_done)");
            AppExtensionsKt.showToast(context, message);
            fragment.getProfileViewModel().loadCollections();
            fragment.getBookstoreViewModel().syncCollectionOperations(SyncOperationKind.UPDATE);
            fragment.getBookstoreViewModel().collectionUpdateResult.l(null);
        } else if (j.a(bool, false)) {
            Log.e("UPDATE_SYNC", j.j("collectionUpdate -> ", bool));
            AccountBinding accountBinding3 = fragment.binding;
            if (accountBinding3 == null) {
                j.l("binding");
                throw null;
            }
            accountBinding3.loadingProgress.setVisibility(8);
            AccountBinding accountBinding4 = fragment.binding;
            if (accountBinding4 == null) {
                j.l("binding");
                throw null;
            }
            accountBinding4.loadingProgress.a();
            fragment.getProfileViewModel().loadCollections();
            // The UPDATE operations run after a failed update as well, not only after a successful
            // one.
            fragment.getBookstoreViewModel().syncCollectionOperations(SyncOperationKind.UPDATE);
            fragment.getBookstoreViewModel().collectionUpdateResult.l(null);
        }
    }
}
