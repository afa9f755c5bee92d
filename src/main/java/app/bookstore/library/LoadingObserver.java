/*
 * When the observed flag becomes true, asks the bookstore view model to refresh both the user's
 * library and the bookstore, then hides the loading progress bar; false or null values do nothing.
 */
package app.bookstore.library;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

public final class LoadingObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // areEqual accepts null, so a null value is treated like false instead of throwing.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            owner.getBookstoreViewModel().refreshUserLibrary();
            owner.getBookstoreViewModel().refreshBookstore();
            View view = owner.getView();
            ((ContentLoadingProgressBar) (view == null ? null : view.findViewById(R.id.loadingProgress))).hide();
        }
    }

    public LoadingObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
