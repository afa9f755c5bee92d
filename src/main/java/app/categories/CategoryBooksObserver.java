package app.categories;

import android.os.Bundle;

import app.library.client.ui.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;
import app.reader.model.category.Category;
import t.n.c.p;
import t.q.c0_2;

/**
 * Opens the book list for the chosen category. Null categories are ignored.
 */
public final class CategoryBooksObserver implements c0_2 {

    public final CategoriesFragment fragment;

    public CategoryBooksObserver(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        Category category = (Category) o;
        if (category != null) {
            p activity = fragment.l();
            if (activity instanceof t.b.c.j) {
                t.b.c.j appActivity = (t.b.c.j) activity;
                // Missing arguments count as not the user library.
                boolean isUserLibrary = fragment.v != null && fragment.v.getBoolean("arg is user library");
                t.n.c.m booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", category.name);
                // A category with id 7 outside the user library gives "CATEGORY-7-false".
                bundle.putString("book-type-arg", "CATEGORY-" + category.id + '-' + isUserLibrary);
                booksFragment.H0(bundle);
                AppExtensionsKt.addFragment(appActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            // This runs even when the activity is not a t.b.c.j.
            fragment.getViewModel().selectedCategory.l(null);
        }
    }
}
