/*
 * Starts a download when a link is posted. The view model's current book supplies the id and
 * title, the link supplies the URL, and the fragment's download service does the work. The posted
 * value is then cleared so that one link starts one download.
 */
package app.ui.bookdetails;

import androidx.lifecycle.Observer;

import app.reader.model.Link;
import app.reader.model.Book;
import my.gardatra.grandlibrary.app.network.download.BookDownloadService;

public final class DownloadStartObserver implements Observer {

    public final BookDetailsFragment fragment;

    public DownloadStartObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        Link link = (Link) o;
        if (link != null) {
            Book book = fragment.getBookDetailsViewModel().getCurrentBook();
            if (book != null) {
                String url = link.getUrl();
                if (url != null) {
                    // If the service field is null, the download is skipped but the value is still
                    // cleared. If there is no current book, the value is left as it is.
                    BookDownloadService downloadService = fragment.downloadService;
                    if (downloadService != null) {
                        downloadService.startDownload(book.getId(), book.getTitle().toString(), url);
                    }
                }
                fragment.getBookDetailsViewModel().getDownloadedBook().setValue(null);
            }
        }
    }
}
