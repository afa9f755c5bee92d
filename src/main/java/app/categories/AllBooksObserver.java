/*
 * Opens the full book list when the categories view model's show-all-books value turns true. It
 * builds a BooksFragment with a toolbar title and a book-type string, adds it over
 * android.R.id.content, and then sets the value back to null so the request is handled once.
 */
package app.categories;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import com.ketabonline.R;

import app.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

public final class AllBooksObserver implements Observer {

    public final CategoriesFragment fragment;

    public AllBooksObserver(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean allBooks = (Boolean) o;
        // Null and false both do nothing, so the null written back at the end comes back here and
        // is ignored.
        if (allBooks != null && allBooks) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appActivity = (AppCompatActivity) activity;
                String title = fragment.getString(R.string.all_books);
                Bundle arguments = fragment.getArguments();
                // The suffix copies the fragment's user-library flag, or false when there are no
                // arguments; for example, a true flag gives "ALL_BOOKS-true".
                String bookType = "ALL_BOOKS-" + (arguments == null ? false : arguments.getBoolean("arg is user library"));
                Fragment booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", title);
                bundle.putString("book-type-arg", bookType);
                bundle.putBoolean("isUserLibrary-arg", false);
                booksFragment.setArguments(bundle);
                AppExtensionsKt.addFragment(appActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            // This runs even when the activity is not an AppCompatActivity.
            fragment.getViewModel().getShowAllBooks().setValue(null);
        }
    }
}
