/*
 * Opens a book list for a category chosen on the details screen. A new BooksFragment gets the
 * category's name as its toolbar title and a type string built from the category's id, and it is
 * added over the activity's content view. The LiveData is then reset to null so the same category
 * does not open the list again.
 */
package app.ui.bookdetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.books.list.BooksFragment;
import app.reader.model.category.Category;
import app.ui.util.AppExtensionsKt;

public final class CategoryObserver implements Observer {

    public final BookDetailsFragment fragment;

    public CategoryObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        Category category = (Category) o;
        if (category != null) {
            FragmentActivity activity = fragment.getActivity();
            AppCompatActivity appCompatActivity = null;
            // With no AppCompatActivity host, nothing is added, but the value is still reset
            // below.
            if (activity instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity;
            }
            if (appCompatActivity != null) {
                BooksFragment booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", category.getName());
                // For example, a category with id 12 gives "CATEGORY-12-false".
                bundle.putString("book-type-arg", "CATEGORY-" + category.getId() + '-' + false);
                booksFragment.setArguments(bundle);
                AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            fragment.getBookDetailsViewModel().getBookReadingProgress().setValue(null);
        }
    }
}
