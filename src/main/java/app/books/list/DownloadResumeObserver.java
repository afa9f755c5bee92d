/*
 * Restarts downloads from a list of BookLinks. The download menu item is hidden first. Then each
 * link's URL is parsed for a book id, which is handed to the fragment's BookDownloadService
 * together with the title from the view model. Entries without data or a URL are skipped, and an
 * exception on one entry is printed while the loop moves on.
 */
package app.books.list;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.view.MenuItem;

import java.util.List;

import my.gardatra.grandlibrary.app.network.download.BookDownloadService;

import app.reader.model.BookLinks;
import app.reader.model.Link;

public final class DownloadResumeObserver implements Observer {

  public final BooksFragment fragment;

  public DownloadResumeObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    List linksList = (List) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (linksList != null) {
      MenuItem downloadMenuItem = fragment.downloadMenuItem;
      if (downloadMenuItem != null) {
        // The item is hidden once for each non-null list, even if every entry is skipped
        // afterwards.
        downloadMenuItem.setVisible(false);
      }

      for (BookLinks bookLinks : (Iterable<BookLinks>) linksList) {
        Link link = bookLinks.getData();
        if (link == null) {
          continue;
        }

        String url = link.getUrl();
        if (url == null) {
          continue;
        }
        // For example, "a/b/123.epub" splits on "/" to "123.epub", then on "." to "123", giving
        // 123. A non-numeric name makes parseLong throw, which is caught below.
        try {
          // the book id is the file name of the last path segment, without extension
          long bookId = Long.parseLong((String) CollectionsKt.first(StringsKt.split((CharSequence) CollectionsKt.last(StringsKt.split(url,
              new String[]{"/"}, false, 0)), new String[]{"."}, false, 0)));
          BookDownloadService downloadService = fragment.getDownloadService();
          // A missing service skips only this entry; the later entries are still tried.
          if (downloadService == null) {
            continue;
          }
          downloadService.startDownload(bookId, fragment.getViewModel().getBookTitle(bookId), url);
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }
    }

  }
}
