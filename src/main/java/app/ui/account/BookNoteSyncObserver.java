/*
 * Turns the note sync result into UI and preference updates on the owning ProfileFragment. On
 * success it hides the progress view, sets the note first-time sync flag to true and shows a
 * completion toast. It then requests another note refresh if the profile view model still reports
 * notes as unsynced, and clears noteSyncState. On failure it only hides the progress view and
 * clears the state. The fragment's binding must exist before a non-null value arrives, or the
 * handler throws.
 */
package app.ui.account;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.AccountBinding;
import app.settings2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to the note sync result. TRUE and FALSE both stop the progress view; only TRUE runs the
 * follow-up; a null value matches neither branch, so nothing happens.
 */
public final class BookNoteSyncObserver implements Observer {
    /**
     * Fragment that owns the binding, view models and string resources every branch uses; it is
     * fixed when the observer is built.
     */
    public final ProfileFragment fragment;

    public BookNoteSyncObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        // The cast lets null through but throws ClassCastException if the LiveData ever carries a
        // non-Boolean.
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        // Fails fast if the fragment reference is null, before either branch touches it.
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            AccountBinding accountBinding = profileFragment.binding;
            if (accountBinding != null) {
                // 8 is View.GONE, so the view leaves the layout; the view's own hide() call
                // follows.
                accountBinding.progressView.setVisibility(8);
                AccountBinding accountBinding2 = profileFragment.binding;
                if (accountBinding2 != null) {
                    accountBinding2.progressView.hide();
                    AppPreferences appPreferences = profileFragment.getProfileViewModel().preferences;
                    // The flag is written before isNoteSynced is read below, so that check sees
                    // the new flag value.
                    appPreferences.setSyncNoteFirstTime(Boolean.TRUE);
                    Context context = profileFragment.getContext();
                    String string = profileFragment.getString(R.string.sync_bookNote_done);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sync_bookNote_done)");
                    AppExtensionsKt.showToast(context, string);
                    // Only an unsynced result triggers refreshNotes; the toast has already been
                    // shown either way.
                    if (!profileFragment.getProfileViewModel().isNoteSynced()) {
                        profileFragment.getBookstoreViewModel().refreshNotes();
                    }
                    // Setting null consumes the event: the null delivery that follows matches
                    // neither branch, and an observer that subscribes later is not handed the old
                    // TRUE.
                    profileFragment.getBookstoreViewModel().noteSyncState.setValue(null);
                    return;
                }
                // Reached only when binding is null; this call throws
                // UninitializedPropertyAccessException, so the throw after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            AccountBinding accountBinding3 = profileFragment.binding;
            if (accountBinding3 != null) {
                accountBinding3.progressView.setVisibility(8);
                AccountBinding accountBinding4 = profileFragment.binding;
                if (accountBinding4 != null) {
                    accountBinding4.progressView.hide();
                    // The failure path shows no toast and writes no flag; it only clears the state
                    // so the FALSE is not delivered again.
                    profileFragment.getBookstoreViewModel().noteSyncState.setValue(null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
