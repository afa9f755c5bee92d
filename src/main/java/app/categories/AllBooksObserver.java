package app.categories;

import android.os.Bundle;

import com.ketabonline.R;

import app.library.client.ui.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;
import t.n.c.p;
import t.q.c0_2;

/**
 * Opens the full book list when showAllBooks reports true. Null and false are ignored.
 */
public final class AllBooksObserver implements c0_2 {

    public final CategoriesFragment fragment;

    public AllBooksObserver(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        Boolean allBooks = (Boolean) o;
        if (allBooks != null && allBooks) {
            p activity = fragment.l();
            if (activity instanceof t.b.c.j) {
                t.b.c.j appActivity = (t.b.c.j) activity;
                String title = fragment.I(R.string.all_books);
                Bundle arguments = fragment.v;
                // The user-library flag from the fragment arguments becomes part of the type, e.g.
                // "ALL_BOOKS-true". Missing arguments give "ALL_BOOKS-false".
                String bookType = "ALL_BOOKS-" + (arguments == null ? false : arguments.getBoolean("arg is user library"));
                t.n.c.m booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", title);
                bundle.putString("book-type-arg", bookType);
                // This flag is always false here, so the library choice travels only in
                // book-type-arg.
                bundle.putBoolean("isUserLibrary-arg", false);
                booksFragment.H0(bundle);
                AppExtensionsKt.addFragment(appActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            // This runs even when the activity is not a t.b.c.j.
            fragment.getViewModel().showAllBooks.l(null);
        }
    }
}
