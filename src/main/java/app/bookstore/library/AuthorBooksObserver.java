/*
 * Reacts to an author placed in the library view model's author-books value by stacking a books
 * screen for that author over the activity content. It then writes null back, so a later delivery
 * sees null and does nothing. The owning LibraryFragment supplies both the activity and the view
 * model, and the observer keeps no other state.
 */
package app.bookstore.library;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.os.Bundle;

import app.author.Author;
import app.books.list.BooksFragment;
import app.ui.util.AppExtensionsKt;

/**
 * Opens the book list for an author from authorBooks. authorBooks is reset to null afterwards,
 * even if the activity is not an AppCompatActivity.
 */
public final class AuthorBooksObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Author author = (Author) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Null is the cleared state written at the end, so it is ignored; this also stops the
        // reset from acting on its own null delivery.
        if (author != null) {
            FragmentActivity activity = owner.getActivity();
            AppCompatActivity appCompatActivity = null;
            if (activity instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity;
            }
            if (appCompatActivity != null) {
                Intrinsics.checkNotNullParameter(author, "author");
                Fragment booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", author.getName().toString());
                // The filter argument joins a fixed prefix, the author id and the constant false
                // with dashes; for author id 42 it becomes "AUTHOR-42-false".
                bundle.putString("book-type-arg", "AUTHOR-" + author.getId() + '-' + false);
                booksFragment.setArguments(bundle);
                AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            owner.getBookstoreViewModel().getAuthorBooks().setValue(null);
        }
    }

    public AuthorBooksObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
