/*
 * Handles a Boolean for a ProfileFragment. When the value is true, it refreshes the library view
 * model's collections, hides the sync progress indicator, refreshes the collections again and
 * shows a toast saying the collection sync is done. A false value does nothing.
 */
package app.ui.account;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionSyncObserver2 implements Observer<Boolean> {
    public final ProfileFragment this$0;

    public CollectionSyncObserver2(ProfileFragment $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public final void onChanged(Boolean bool) {
        ProfileFragment this$0 = this.this$0;
        Boolean b = bool;
        int i = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null value fails this check and throws, so only true or false may be sent to this
        // observer.
        Intrinsics.checkNotNullExpressionValue(b, "it");
        if (b.booleanValue()) {
            this$0.getLibraryViewModel().refreshCollections();
            AccountBinding accountBinding = this$0.binding;
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding.syncProgress.hide();
            AccountBinding accountBinding2 = this$0.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE. It is set right after hide(), so the indicator is gone and takes no
            // layout space.
            accountBinding2.syncProgress.setVisibility(8);
            this$0.getLibraryViewModel().refreshCollections();
            // getContext can return null while the fragment is detached, and the value is passed
            // to showToast as it is.
            Context context = this$0.getContext();
            String string = this$0.getString(R.string.sync_collection_done);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sync_collection_done)");
            AppExtensionsKt.showToast(context, string);
        }
    }
}
