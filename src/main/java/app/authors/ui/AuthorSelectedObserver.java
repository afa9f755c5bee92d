package app.authors.ui;

import android.os.Bundle;

import app.author.Author;
import app.ui.util.AppExtensionsKt;
import app.library.ui.screens.books.list.BooksFragment;

import t.q.c0_2;

public final class AuthorSelectedObserver implements c0_2 {
    public final AuthorsFragment fragment;

    @Override
    public final void d(Object o) {
        Author author = (Author) o;
        if (author != null) {
            t.n.c.p activity = fragment.l();
            t.b.c.j appCompatActivity;
            if (activity instanceof t.b.c.j) {
                appCompatActivity = (t.b.c.j) activity;
            } else {
                appCompatActivity = null;
            }
            if (appCompatActivity != null) {
                Bundle arguments = fragment.v;
                // A missing arguments bundle means not the user library.
                boolean isUserLibrary = arguments != null && arguments.getBoolean("arg is user library");
                t.n.c.m booksFragment = new BooksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbar-title", author.name.toString());
                // For example, author 7 in the user library gives "AUTHOR-7-true".
                bundle.putString("book-type-arg", "AUTHOR-" + author.id + '-' + isUserLibrary);
                booksFragment.H0(bundle);
                // This adds into android.R.id.content and, unlike the details screen, does not
                // check for an existing BooksFragment.
                AppExtensionsKt.addFragment(appCompatActivity, booksFragment, android.R.id.content, "BooksFragment", Boolean.TRUE);
            }
            // The selection is cleared before the info fetch starts, and the null this emits is
            // ignored above.
            fragment.getViewModel().selectedAuthor.l(null);
            AuthorInfoViewModel authorInfoViewModel = (AuthorInfoViewModel) fragment.authorInfoViewModel.getValue();
            int authorId = author.id;
            // Load the author's info in the view model's scope.
            l.a.a.a.v0.m.j1.c.R(t.n.a.k(authorInfoViewModel), null, null, new FetchAuthorInfoCoroutine(authorInfoViewModel, authorId, null), 3, null);
        }
    }

    public AuthorSelectedObserver(AuthorsFragment fragment) {
        this.fragment = fragment;
    }
}
