package app.books.list;

import android.util.Log;

import app.author.Author;
import app.author.AuthorDetails;

/**
 * Holds no state, so one shared instance serves every use. It only logs the author resume, and
 * null details or data are ignored.
 */
public final class AuthorInfoObserver implements t.q.c0_2 {

  public static final AuthorInfoObserver INSTANCE = new AuthorInfoObserver();

  @Override
  public final void d(Object it) {
    AuthorDetails resource = (AuthorDetails) it;
    BooksFragment.Companion companion = BooksFragment.Companion;
    if (resource != null) {
      Author data = resource.data;
      if (data != null) {
        Log.d("author", l.z.c.j.j("info hasContent: ", data.resume));
        String resume = data.resume;
        if (resume != null) {
          resume.length();
        }
      }
    }

  }
}
