package app.bookstore.library;

import android.os.Bundle;

import java.util.List;

/**
 * Any non-null list, including an empty one, refreshes the user library. This happens only on
 * instances whose arguments mark them as the user library.
 */
public final class UserLibraryObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        List list = (List) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        if (list != null) {
            Bundle bundle = owner.v;
            if (bundle != null && bundle.getBoolean("arg is user library")) {
                owner.getBookstoreViewModel().refreshUserLibrary();
            }
        }
    }

    public UserLibraryObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
