package app.authors.ui;

import android.os.Bundle;

import com.ketabonline.R;

import app.author.Author;
import app.ui.util.AppExtensionsKt;
import app.library.ui.screens.books.list.BooksFragment;

import t.q.c0_2;

public final class AuthorBooksObserver implements c0_2 {
    public final AuthorDetailsFragment fragment;

    @Override
    public final void d(Object o) {
        Author author = (Author) o;
        if (author != null) {
            // No second BooksFragment is added while one with this tag exists, but the selection
            // is still cleared.
            if (fragment.z().I("BooksFragment") == null) {
                t.n.c.p activity = fragment.l();
                t.b.c.j appCompatActivity;
                // Only a t.b.c.j host opens the list; otherwise nothing is added.
                if (activity instanceof t.b.c.j) {
                    appCompatActivity = (t.b.c.j) activity;
                } else {
                    appCompatActivity = null;
                }
                if (appCompatActivity != null) {
                    t.n.c.m booksFragment = new BooksFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("toolbar-title", author.name.toString());
                    // For example, author 12 gives "AUTHOR-12-false".
                    bundle.putString("book-type-arg", "AUTHOR-" + author.id + '-' + false);
                    booksFragment.H0(bundle);
                    AppExtensionsKt.addFragment(appCompatActivity, booksFragment, R.id.container, "BooksFragment", Boolean.TRUE);
                }
            }
            // The null this emits is ignored by the check above.
            fragment.getViewModel().selectedAuthor.l(null);
        }
    }

    public AuthorBooksObserver(AuthorDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
