/*
 * Opens the chosen author's book list when an author is selected on the author details screen,
 * then clears the selection. The observer watches the view model's selected author. It resets that
 * value to null itself, so each choice is handled once and the null change that follows does
 * nothing.
 */
package app.authors.ui;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;

import com.ketabonline.R;

import app.author.Author;
import app.ui.util.AppExtensionsKt;
import app.books.list.BooksFragment;

import androidx.lifecycle.Observer;

public final class AuthorBooksObserver implements Observer {
    public final AuthorDetailsFragment fragment;

    @Override
    public final void onChanged(Object o) {
        Author author = (Author) o;
        if (author != null) {
            // The tag lookup keeps a second book list from stacking on top when the parent
            // fragment manager already holds one under "BooksFragment".
            if (fragment.getParentFragmentManager().findFragmentByTag("BooksFragment") == null) {
                FragmentActivity activity = fragment.getActivity();
                AppCompatActivity appCompatActivity;
                // Only an AppCompatActivity host opens the list; otherwise nothing is added.
                if (activity instanceof AppCompatActivity) {
                    appCompatActivity = (AppCompatActivity) activity;
                } else {
                    appCompatActivity = null;
                }
                if (appCompatActivity != null) {
                    Fragment booksFragment = new BooksFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("toolbar-title", author.getName().toString());
                    // For example, author id 42 gives "AUTHOR-42-false"; on this screen the
                    // trailing user-library flag is always false.
                    bundle.putString("book-type-arg", "AUTHOR-" + author.getId() + '-' + false);
                    booksFragment.setArguments(bundle);
                    AppExtensionsKt.addFragment(appCompatActivity, booksFragment, R.id.container, "BooksFragment", Boolean.TRUE);
                }
            }
            fragment.getViewModel().getSelectedAuthor().setValue(null);
        }
    }

    public AuthorBooksObserver(AuthorDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
