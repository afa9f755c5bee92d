/*
 * Handles a text-highlight sync result on the profile screen. Both true and false stop the
 * progress bar and reset textHighlightSyncResult to null. True also shows a done toast and marks
 * the first full highlight sync as done in AppPreferences. Null is ignored, and the fragment's
 * binding must be set before a true or false arrives.
 */
package app.ui.account;

import android.content.Context;

import com.ketabonline.R;

import app.settings2.AppPreferences;
import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 同步高亮观察者
 */
public final class SyncHighlightObserver implements Observer {
    public final ProfileFragment fragment;

    public SyncHighlightObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Visibility is set before hide(), the same order the library and collection observers
        // use.
        if (Intrinsics.areEqual(bool, true)) {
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
            // getContext() may be null while the fragment is detached; it goes to showToast
            // unchanged.
            Context context = fragment.getContext();
            String message = fragment.getString(R.string.sync_text_highlight_done);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sync_text_highlight_done)");
            AppExtensionsKt.showToast(context, message);
            // The result is reset before the first-sync flag is written.
            fragment.getBookstoreViewModel().textHighlightSyncResult.setValue(null);
            AppPreferences appPreferences = fragment.getProfileViewModel().preferences;
            appPreferences.setSyncAllTextHighlightFirstTime(true);
        } else if (Intrinsics.areEqual(bool, false)) {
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
            // Failure shows no toast and leaves the preference unchanged.
            fragment.getBookstoreViewModel().textHighlightSyncResult.setValue(null);
        }
    }
}
