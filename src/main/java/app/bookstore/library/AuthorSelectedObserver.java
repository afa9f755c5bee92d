package app.bookstore.library;

import android.os.Bundle;

import app.author.Author;
import app.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;

/**
 * Opens the selected author's book list. selectedAuthor is then set back to null, so the same
 * value is handled once.
 */
public final class AuthorSelectedObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        Author author = (Author) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        if (author != null) {
            t.n.c.p activity = owner.l();
            t.b.c.j jVar = null;
            if (activity instanceof t.b.c.j) {
                jVar = (t.b.c.j) activity;
            }
            if (jVar != null) {
                l.z.c.j.e(author, "author");
                t.n.c.m booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", author.name.toString());
                bundle.putString("book-type-arg", b.b.a.a.a.f("AUTHOR-", author.id, '-', false));
                booksFragment.H0(bundle);
                AppExtensionsKt.addFragment(jVar, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            // Cleared even when the activity is not a t.b.c.j and no screen was added.
            owner.getBookstoreViewModel().selectedAuthor.l(null);
        }
    }

    public AuthorSelectedObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
