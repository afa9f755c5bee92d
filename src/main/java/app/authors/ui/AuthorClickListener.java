/*
 * Handles a tap that picks an author from the details dialog. It publishes the author through the
 * view model's selected-author value, closes the dialog, and sets the scoped book view model's
 * isTextReadable to true.
 */
package app.authors.ui;

import android.view.View;

import app.author.Author;
import app.book.viewmodel.BookViewModel;

public final class AuthorClickListener implements View.OnClickListener {
    public final AuthorDetailsFragment fragment;
    public final Author author;

    @Override
    public final void onClick(View view) {
        AuthorInfoViewModel viewModel = fragment.getViewModel();
        viewModel.getSelectedAuthor().setValue(author);
        fragment.dismiss();
        ((BookViewModel) fragment.getScopedViewModel()).isTextReadable.setValue(Boolean.TRUE);
    }

    public AuthorClickListener(AuthorDetailsFragment fragment, Author author) {
        this.fragment = fragment;
        this.author = author;
    }
}
