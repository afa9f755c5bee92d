package app.bookstore.library;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

/**
 * Only Boolean.TRUE triggers this. False and null are ignored. Both the user library and the
 * bookstore refresh before the progress bar's a() call.
 */
public final class LoadingObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        if (l.z.c.j.a(bool, Boolean.TRUE)) {
            owner.getBookstoreViewModel().refreshUserLibrary();
            owner.getBookstoreViewModel().refreshBookstore();
            View view = owner.W;
            ((ContentLoadingProgressBar) (view == null ? null : view.findViewById(R.id.loadingProgress))).a();
        }
    }

    public LoadingObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
