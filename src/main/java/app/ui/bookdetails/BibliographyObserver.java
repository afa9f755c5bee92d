/*
 * Handles a loaded book wrapper by storing the book back into the fragment's arguments, showing
 * its bibliography, clearing the view model's updated-book state and hiding the loading spinner.
 * Null values are ignored.
 */
package app.ui.bookdetails;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.api.model.BookWrapper;
import app.ui.util.AppExtensionsKt;

public final class BibliographyObserver implements Observer {

    public final BookDetailsFragment fragment;

    public BibliographyObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        BookWrapper it = (BookWrapper) o;
        if (it != null) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                // Keeping the refreshed book under the "book" key means the arguments hold the
                // latest data if they are read again. This step is skipped when the fragment has
                // no arguments.
                bundle.putParcelable("book", AppExtensionsKt.toBookWrapper(it.getBook()));
            }
            fragment.showBibliography(it.getBook());
            // Resetting to null consumes the event, and the null check above makes that reset a
            // no-op for this observer.
            fragment.getBookDetailsViewModel().getUpdatedBookState().setValue(null);
            ContentLoadingProgressBar bibliographyLoadingProgress = fragment.getView().findViewById(R.id.bibliographyLoadingProgress);
            bibliographyLoadingProgress.setVisibility(View.GONE);
        }
    }
}
