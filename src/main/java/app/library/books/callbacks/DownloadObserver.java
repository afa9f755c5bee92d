/*
 * Starts a download for each link in an emitted list of book links, then resets the list in the
 * view model to null. For each link, the book id is parsed from the url's file name, and the title
 * is looked up by that id. Links with no data or no url are skipped, and so is every link while
 * the fragment has no download service. A parse failure is logged and skips only that link.
 */
package app.library.books.callbacks;

import androidx.lifecycle.Observer;

import app.reader.model.BookLinks;
import app.reader.model.Link;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

import my.gardatra.grandlibrary.app.network.download.BookDownloadService;

public final class DownloadObserver implements Observer {
    public final SearchResultsFragment fragment;

    public DownloadObserver(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment fragment = this.fragment;
        Iterable links = (List) obj;
        if (links != null) {
            for (BookLinks bookLinks : (Iterable<BookLinks>) links) {
                Link link = bookLinks.getData();
                if (link == null) {
                    continue;
                }
                String url = link.getUrl();
                if (url == null) {
                    continue;
                }
                // For a url ending in books/123.epub, the last segment is 123.epub and the text
                // before its first dot is 123. A non-numeric segment throws NumberFormatException,
                // which is caught and printed, and the loop goes on.
                try {
                    // the book id is the file name of the url's last path segment
                    long bookId = Long.parseLong(CollectionsKt.first(StringsKt.split(
                            CollectionsKt.last(StringsKt.split(url, new String[]{"/"}, false, 0)),
                            new String[]{"."}, false, 0)));
                    // The id is parsed before the service is checked, so a bad url is reported
                    // even when no download can start.
                    BookDownloadService downloadService = fragment.downloadService;
                    if (downloadService == null) {
                        continue;
                    }
                    // An id the view model does not know gives an empty title rather than null.
                    String title = fragment.getResultsViewModel().getNameById(bookId);
                    if (title == null) {
                        title = "";
                    }
                    downloadService.startDownload(bookId, title, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reset happens after every link is handled. The null check above then ignores it,
            // so the same list does not start downloads twice.
            fragment.getResultsViewModel().getDownloadLinks().setValue(null);
        }
    }
}
