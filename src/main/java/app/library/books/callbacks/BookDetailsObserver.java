/*
 * Opens the book details screen when a book is emitted, then resets the emitted value to null. The
 * book is passed to a new BookDetailsFragment as a parcelable argument, and that fragment is shown
 * through the hosting activity.
 */
package app.library.books.callbacks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.reader.model.Book;
import app.ui.bookdetails.BookDetailsFragment;
import app.ui.util.AppExtensionsKt;

public final class BookDetailsObserver implements Observer {
    public final SearchResultsFragment fragment;

    public BookDetailsObserver(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment fragment = this.fragment;
        Book book = (Book) obj;
        if (book != null) {
            FragmentActivity activity = fragment.getActivity();
            AppCompatActivity appCompatActivity;
            // If the host is not an AppCompatActivity, no screen is shown, but the value is still
            // cleared below.
            if (activity instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) activity;
            } else {
                appCompatActivity = null;
            }
            if (appCompatActivity != null) {
                Fragment detailsFragment = new BookDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("book", AppExtensionsKt.toParcelable(book));
                detailsFragment.setArguments(bundle);
                // The fragment goes into R.id.fragmentContainer under the tag BookDetailsFragment,
                // with the book stored under the key book; TRUE is passed through to showFragment
                // as its last argument.
                AppExtensionsKt.showFragment(appCompatActivity, detailsFragment, R.id.fragmentContainer, "BookDetailsFragment", Boolean.TRUE);
            }
            // The reset to null means a later re-delivery of the last value opens nothing, and the
            // null emission is skipped by the check above.
            fragment.getResultsViewModel().getLastBook().setValue(null);
        }
    }
}
