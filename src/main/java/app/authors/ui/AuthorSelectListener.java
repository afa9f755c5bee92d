/*
 * Forwards a tap on an author row to the view holder's click listener, passing the author this
 * listener was built with.
 */
package app.authors.ui;

import android.view.View;

import app.author.Author;

public final class AuthorSelectListener implements View.OnClickListener {
    public final AuthorsAdapter.AuthorVH owner;
    public final Author author;

    @Override
    public final void onClick(View view) {
        owner.getClickListener().onAuthorClick(author);
    }

    public AuthorSelectListener(AuthorsAdapter.AuthorVH owner, Author author) {
        this.owner = owner;
        this.author = author;
    }
}
