package app.bookstore.library;

import android.app.Activity;
import android.content.Intent;

import my.gardatra.grandlibrary.ui.home.authors.TopAuthorsActivity;

/**
 * Starts the top authors screen when the flag is true. The flag is then set back to false, even if
 * there was no activity to start it from.
 */
public final class TopAuthorsObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        l.z.c.j.d(bool, "action");
        if (bool.booleanValue()) {
            Activity a = owner.l();
            if (a != null) {
                a.startActivity(new Intent(a, TopAuthorsActivity.class));
            }
            owner.getBookstoreViewModel().showTopAuthors.l(Boolean.FALSE);
        }
    }

    public TopAuthorsObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
