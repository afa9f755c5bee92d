package app.bookstore.library;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import app.books.list.BooksFragment;
import app.reader.model.Book;
import app.reader.model.BannerTarget;
import app.ui.util.AppExtensionsKt;

import t.n.c.m;

/**
 * Opens a book list for a banner target whose books list is non-null. An empty list still opens
 * the screen. The target is not cleared afterwards.
 */
public final class CollectionsObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        BannerTarget bannerTarget = (BannerTarget) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        if (bannerTarget != null && bannerTarget.booksList != null) {
            t.n.c.p activity = this.owner.l();
            t.b.c.j jVar = null;
            if (activity instanceof t.b.c.j) {
                jVar = (t.b.c.j) activity;
            }
            if (jVar != null) {
                String string = bannerTarget.title;
                Iterable iterable = bannerTarget.booksList;
                // Books are converted to parcelables so the list can go into the Bundle as a
                // parcelable array list.
                ArrayList arrayList = new ArrayList(b.e.a.c.a.M(iterable, 10));
                Iterator it = ((Iterable<Book>) iterable).iterator();
                while (it.hasNext()) {
                    arrayList.add(AppExtensionsKt.toParcelable((Book) it.next()));
                }
                ArrayList wrapperArgs = new ArrayList(arrayList);
                l.z.c.j.e(string, "title");
                l.z.c.j.e(wrapperArgs, "booksList");
                m booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", string);
                bundle.putParcelableArrayList("books-arg", wrapperArgs);
                booksFragment.H0(bundle);
                AppExtensionsKt.addFragment(jVar, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
        }
    }

    public CollectionsObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
