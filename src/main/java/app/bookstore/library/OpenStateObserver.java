package app.bookstore.library;

import android.util.Log;

import com.ketabonline.R;

import app.ui.collections.CollectionsFragment;
import app.ui.util.AppExtensionsKt;

/**
 * Opens the collections screen when the flag becomes true. It then writes false back, so the same
 * value can't reopen the screen.
 */
public final class OpenStateObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        Boolean bool = (Boolean) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        Log.d("TAG", l.z.c.j.j("isOpen? ", bool));
        l.z.c.j.d(bool, "isOpen");
        if (bool.booleanValue()) {
            t.n.c.p activity = owner.l();
            t.b.c.j jVar = null;
            if (activity instanceof t.b.c.j) {
                jVar = (t.b.c.j) activity;
            }
            if (jVar != null) {
                AppExtensionsKt.addFragment(jVar, new CollectionsFragment(), R.id.container, "MyCollectionsFragment", Boolean.TRUE);
            }
            // The reset runs even when the activity is not a t.b.c.j and nothing was opened.
            owner.getBookstoreViewModel().openCollections.l(Boolean.FALSE);
        }
    }

    public OpenStateObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
