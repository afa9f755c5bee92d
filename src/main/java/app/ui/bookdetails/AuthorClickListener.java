/*
 * Click handler that writes the author it was built with into the fragment's view model as the
 * selected author, so whatever observes that value reacts to the tap.
 */
package app.ui.bookdetails;

import android.view.View;

import app.author.Author;

public final class AuthorClickListener implements View.OnClickListener {

    public final BookDetailsFragment fragment;

    public final Author author;

    public AuthorClickListener(BookDetailsFragment fragment, Author author) {
        this.fragment = fragment;
        this.author = author;
    }

    @Override
    public final void onClick(View view) {

        BookDetailsFragment fragment = this.fragment;
        final Author author = this.author;
        fragment.getBookDetailsViewModel().getSelectedAuthor().setValue(author);
    }
}
