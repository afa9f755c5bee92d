/*
 * Responds to a loaded book wrapper by storing the book as a parcelable in the fragment's
 * arguments. When the download state is READY it shows the details at once. For any other state it
 * registers a status observer, keyed by the book's id, on the download service's manager, and a
 * handler built from the fragment and a save-file action receives those statuses. Every non-null
 * wrapper is then logged with its title and state.
 */
package app.ui.bookdetails;

import android.os.Bundle;
import android.util.Log;
import androidx.lifecycle.Observer;

import app.api.model.BookWrapper;
import app.book.storage.BookIdFilter;
import app.book.storage.DownloadStatusCallback;
import app.reader.model.BookStatus;
import app.reader.model.DownloadState;
import app.ui.util.AppExtensionsKt;

import my.gardatra.grandlibrary.app.network.download.BookDownloadService;

public final class BookDetailsObserver implements Observer {

    public final BookDetailsFragment owner;

    @Override
    public final void onChanged(Object obj) {
        BookDetailsFragment owner = this.owner;
        BookWrapper bookWrapper = (BookWrapper) obj;
        int i = BookDetailsFragment.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        if (bookWrapper != null) {
            Bundle bundle = owner.getArguments();
            if (bundle != null) {
                // Writing into the existing bundle keeps the book with the fragment's arguments;
                // without arguments this step is skipped.
                bundle.putParcelable("book", AppExtensionsKt.toParcelable(bookWrapper.getBook()));
            }
            BookStatus status = bookWrapper.getStatus();
            boolean z = status.getDownloaded() == DownloadState.READY;
            if (z) {
                owner.showBookDetails(bookWrapper.getBook());
            } else {
                long j = bookWrapper.getBook().getId();
                EnqueueSaveFileAction enqueueSaveFileAction = new EnqueueSaveFileAction(owner, bookWrapper);
                BookDownloadService downloadService = owner.downloadService;
                // Without a download service nothing is observed, and this call shows no details.
                if (downloadService != null) {
                    DownloadStatusHandler downloadStatusHandler = new DownloadStatusHandler(enqueueSaveFileAction, owner);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadStatusHandler, "statusFunc");
                    // The status subscription is filtered with this book's id.
                    downloadService.getDownloadManager().observeStatus(new BookIdFilter(j), new DownloadStatusCallback(downloadStatusHandler));
                }
            }
            Log.d("bookDetails.dl-stat", new StringBuilder("observed -> ").append(bookWrapper.getBook().getTitle()).append(", status = ").append(status.getDownloaded()).toString());
        }
    }

    public BookDetailsObserver(BookDetailsFragment bookDetailsFragment) {
        this.owner = bookDetailsFragment;
    }
}
