/*
 * Handles the result of a read sync for a ProfileFragment. Both TRUE and FALSE hide the sync
 * progress indicator, reload books unless the profile view model's shouldSkipBookReload returns
 * true, and then set the bookstore view model's loadingState to null. Only TRUE also stores
 * setSyncReadFirstTime(true) in preferences and shows a done toast. A null value matches neither
 * branch and changes nothing.
 */
package app.ui.account;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.settings2.AppPreferences;
import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ReadSyncObserver2 implements Observer<Boolean> {
    public final ProfileFragment this$0;

    public ReadSyncObserver2(ProfileFragment $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public final void onChanged(Boolean bool) {
        ProfileFragment this$0 = this.this$0;
        int i = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Boolean done = Boolean.TRUE;
        // areEqual compares safely with null, so a null value falls through both checks instead of
        // throwing.
        if (Intrinsics.areEqual(bool, done)) {
            AccountBinding accountBinding = this$0.binding;
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding.syncProgress.setVisibility(8);
            AccountBinding accountBinding2 = this$0.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding2.syncProgress.hide();
            AppPreferences appPreferences = this$0.getProfileViewModel().preferences;
            // The preference is written before the toast and the reload, so a failure in a later
            // step does not undo it.
            appPreferences.setSyncReadFirstTime(done);
            Context context = this$0.getContext();
            String string = this$0.getString(R.string.sync_read_done);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sync_read_done)");
            AppExtensionsKt.showToast(context, string);
            // In both branches the reload decision comes first and loadingState is cleared
            // afterwards. The clearing happens whether or not books were reloaded.
            if (!this$0.getProfileViewModel().shouldSkipBookReload()) {
                this$0.getBookstoreViewModel().loadBooks();
            }
            this$0.getBookstoreViewModel().loadingState.setValue(null);
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            AccountBinding accountBinding3 = this$0.binding;
            if (accountBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE. It is set before hide(), the reverse of the order used in the TRUE
            // branch.
            accountBinding3.syncProgress.setVisibility(8);
            AccountBinding accountBinding4 = this$0.binding;
            if (accountBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding4.syncProgress.hide();
            if (!this$0.getProfileViewModel().shouldSkipBookReload()) {
                this$0.getBookstoreViewModel().loadBooks();
            }
            this$0.getBookstoreViewModel().loadingState.setValue(null);
        }
    }
}
