/*
 * Reacts to an author chosen in the authors list. It opens that author's book list over the
 * activity's content view, clears the selection, and asks the author info view model to load the
 * same id. Clearing the selection makes each choice a one-shot event, because the null change that
 * follows is ignored. No check for an existing "BooksFragment" is made here, and the list opens
 * only when the host is an AppCompatActivity.
 */
package app.authors.ui;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;

import app.author.Author;
import app.ui.util.AppExtensionsKt;
import app.books.list.BooksFragment;

import androidx.lifecycle.Observer;

public final class AuthorSelectedObserver implements Observer {
    public final AuthorsFragment fragment;

    @Override
    public final void onChanged(Object o) {
        Author author = (Author) o;
        if (author != null) {
            FragmentActivity activity = fragment.getActivity();
            AppCompatActivity appCompatActivity;
            if (activity instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity;
            } else {
                appCompatActivity = null;
            }
            if (appCompatActivity != null) {
                Bundle arguments = fragment.getArguments();
                // A missing arguments bundle or flag gives false. For example, author 5 with the
                // flag set produces "AUTHOR-5-true".
                boolean isUserLibrary = arguments != null && arguments.getBoolean("arg is user library");
                Fragment booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", author.getName().toString());
                bundle.putString("book-type-arg", "AUTHOR-" + author.getId() + '-' + isUserLibrary);
                booksFragment.setArguments(bundle);
                AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            fragment.getViewModel().getSelectedAuthor().setValue(null);
            AuthorInfoViewModel authorInfoViewModel = fragment.getAuthorInfoViewModel();
            int authorId = author.getId();
            // Load the author's info in the view model's scope.
            authorInfoViewModel.getAuthorInfo(authorId);
        }
    }

    public AuthorSelectedObserver(AuthorsFragment fragment) {
        this.fragment = fragment;
    }
}
