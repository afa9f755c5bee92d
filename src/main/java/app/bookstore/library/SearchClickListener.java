/*
 * Runs a given callback when a view is clicked, but only while the owning LibraryFragment is
 * added. SearchBoxSetupTask attaches it to the main search box with an OpenSearchAction as the
 * callback.
 */
package app.bookstore.library;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SearchClickListener implements View.OnClickListener {

    public final LibraryFragment owner;
    public final Function0 callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment owner = this.owner;
        Function0 callback = this.callback;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Clicks after the fragment is removed are ignored, and a null callback is skipped.
        if (owner.isAdded()) {
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    public SearchClickListener(LibraryFragment libraryFragment, Function0 callback) {
        this.owner = libraryFragment;
        this.callback = callback;
    }
}
