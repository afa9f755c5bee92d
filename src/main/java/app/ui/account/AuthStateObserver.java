/*
 * Reacts to a library sync result on the profile screen. On true it stops the progress bar,
 * reloads books, library and collections, and resets librarySyncResult to null. It then starts a
 * collection sync unless one is already recorded. On false it only stops the bar, may start that
 * collection sync, and resets the result. A null value matches neither branch and does nothing.
 * The fragment's binding must already be set when a true or false arrives.
 */
package app.ui.account;

import app.ui.binding.AccountBinding;
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 同步结果观察者
 */
public final class AuthStateObserver implements Observer {
    /**
     * Fragment whose binding and two view models every branch reads; set once in the constructor.
     */
    public final ProfileFragment fragment;

    public AuthStateObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // areEqual tolerates null, so only an actual true or false reaches a branch; null falls
        // through both with no effect.
        if (Intrinsics.areEqual(bool, true)) {
            AccountBinding accountBinding = fragment.binding;
            // The binding is null before the fragment's view is set up; reaching here then throws
            // instead of touching a missing view.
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
            // On success the books, library and collections are reloaded first, and only then is
            // the result reset to null.
            fragment.getBookstoreViewModel().refreshBooks();
            fragment.getBookstoreViewModel().loadLibrary();
            fragment.getProfileViewModel().loadCollections();
            fragment.getBookstoreViewModel().librarySyncResult.setValue(null);
            // A collection sync is started only while isCollectionSynced() is false; the failure
            // branch makes the same check.
            if (!fragment.getProfileViewModel().isCollectionSynced()) {
                fragment.getBookstoreViewModel().syncCollections();
            }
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
            // On failure nothing is reloaded. The collection sync is still attempted, and here it
            // comes before the result is reset, the reverse of the success order.
            if (!fragment.getProfileViewModel().isCollectionSynced()) {
                fragment.getBookstoreViewModel().syncCollections();
            }
            fragment.getBookstoreViewModel().librarySyncResult.setValue(null);
        }
    }
}
