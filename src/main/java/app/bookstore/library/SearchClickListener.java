package app.bookstore.library;

import android.view.View;

import t.n.c.m;

/**
 * Click handler for the bookstore search box. The callback runs only while owner.L() is true, and
 * a null callback makes every click a no-op.
 */
public final class SearchClickListener implements View.OnClickListener {

    public final LibraryFragment owner;
    public final l.z.b.a callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        m owner = this.owner;
        l.z.b.a callback = this.callback;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        if (owner.L()) {
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    public SearchClickListener(LibraryFragment libraryFragment, l.z.b.a aVar) {
        this.owner = libraryFragment;
        this.callback = aVar;
    }
}
