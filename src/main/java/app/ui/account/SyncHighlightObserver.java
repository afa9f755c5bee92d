package app.ui.account;

import android.content.Context;

import com.ketabonline.R;

import app.settings2.AppPreferences;
import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import l.z.c.j;
import t.q.c0_2;

/**
 * 同步高亮观察者
 */
public final class SyncHighlightObserver implements c0_2 {
    public final ProfileFragment fragment;

    public SyncHighlightObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles the text-highlight sync result. Both true and false hide the progress bar and pass
     * null to textHighlightSyncResult; only true shows the done toast and stores the first-time
     * flag.
     */
    @Override
    public final void d(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        if (j.a(bool, true)) {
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
            String message = fragment.I(R.string.sync_text_highlight_done);
            j.d(message, "getString(R.string.sync_text_highlight_done)");
            AppExtensionsKt.showToast(context, message);
            fragment.getBookstoreViewModel().textHighlightSyncResult.l(null);
            AppPreferences appPreferences = fragment.getProfileViewModel().preferences;
            // Index 18 of propertyDelegates goes with syncAllTextHighlightFirstTime. A failed sync
            // leaves the flag as it was.
            appPreferences.syncAllTextHighlightFirstTime.b(appPreferences, AppPreferences.propertyDelegates[18], true);
        } else if (j.a(bool, false)) {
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
            fragment.getBookstoreViewModel().textHighlightSyncResult.l(null);
        }
    }
}
