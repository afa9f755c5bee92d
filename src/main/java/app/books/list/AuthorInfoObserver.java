/*
 * Logs the résumé of the author carried by an AuthorDetails resource under the "author" tag.
 * Nothing happens when the resource or its data is null.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.util.Log;

import app.author.Author;
import app.author.AuthorDetails;

public final class AuthorInfoObserver implements Observer {

  /**
   * The observer has no fields, so this one shared object can serve every registration.
   */
  public static final AuthorInfoObserver INSTANCE = new AuthorInfoObserver();

  @Override
  public final void onChanged(Object it) {
    AuthorDetails resource = (AuthorDetails) it;
    if (resource != null) {
      Author data = resource.getData();
      if (data != null) {
        Log.d("author", Intrinsics.stringPlus("info hasContent: ", data.getResume()));
        String resume = data.getResume();
        if (resume != null) {
          resume.length();
        }
      }
    }

  }
}
