/*
 * Opens a BooksFragment titled with the selected category's name over android.R.id.content
 * whenever the categories view model reports a selection. Afterwards it clears the selection to
 * null, so the same category can be picked again and the clearing value is skipped by the null
 * check.
 */
package app.categories;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import app.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;
import app.reader.model.category.Category;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

public final class CategoryBooksObserver implements Observer {

    public final CategoriesFragment fragment;

    public CategoryBooksObserver(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Category category = (Category) o;
        if (category != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appActivity = (AppCompatActivity) activity;
                // A fragment without arguments counts as not being the user library.
                boolean isUserLibrary = fragment.getArguments() != null && fragment.getArguments().getBoolean("arg is user library");
                Fragment booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", category.getName());
                // For example, category id 7 in the user library gives "CATEGORY-7-true"; the char
                // '-' is appended as text because the left side is already a String.
                bundle.putString("book-type-arg", "CATEGORY-" + category.getId() + '-' + isUserLibrary);
                booksFragment.setArguments(bundle);
                AppExtensionsKt.addFragment(appActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            // This runs even when the activity is not an AppCompatActivity.
            fragment.getViewModel().getSelectedCategory().setValue(null);
        }
    }
}
