/*
 * Turns WorkManager status lists into book download states. For each WorkInfo, a running worker is
 * reported as INSTALLING with its percent. Success is marked READY and the id is passed to the
 * BooksListViewModel, while failure is marked DOWNLOAD_REQUIRED. Book ids are read under FILE_ID:
 * from progress data while running, and from output data once finished.
 */
package app.books.list;

import androidx.work.Data;
import androidx.work.WorkInfo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.util.Log;

import java.util.List;

import app.reader.model.BookStatus;
import app.reader.model.DownloadState;

public final class WorkInfoObserver implements Observer {

  public final BooksFragment fragment;

  public WorkInfoObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    List workInfoList = (List) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The list must be non-null, since size() is called on it first.
    Log.d("download", Intrinsics.stringPlus("worker observed at save-file, ", Integer.valueOf(workInfoList.size())));
    Intrinsics.checkNotNullExpressionValue(workInfoList, "workInfoList");

    for (WorkInfo workInfo : (List<WorkInfo>) workInfoList) {
      // ordinal of the work state: enqueued, running, succeeded, failed
      switch (workInfo.getState().ordinal()) {
        case 0:
          Log.d("download", Intrinsics.stringPlus("worker data, book ENQUEUED: ", workInfo.getId()));
          break;
        case 1: {
          // Missing keys give -1 for both id and percent, and these values pass into the status as
          // read.
          long bookId = workInfo.getProgress().getLong("FILE_ID", -1L);
          int progress = workInfo.getProgress().getInt("PROGRESS_PERCENT", -1);
          Log.d("download", "worker data, book " + bookId + ", progress: " + progress);
          fragment.getViewModel().updateBookStatus(new BookStatus(bookId, DownloadState.INSTALLING, progress, false));
          break;
        }
        case 2: {
          long bookId = workInfo.getOutputData().getLong("FILE_ID", -1L);
          // -1 means the worker wrote no FILE_ID, so nothing is updated.
          if (bookId != -1L) {
            fragment.getViewModel().updateBookStatus(new BookStatus(bookId, DownloadState.READY, 0, false));
            Log.d("download", Intrinsics.stringPlus("FileWorker - \u00a7saved ->  bookId = ", Long.valueOf(bookId)));
            // The id is wrapped in a one-element list, so 7 becomes [7].
            fragment.getBooksListViewModel().setBookIds(CollectionsKt.listOf(bookId));
          }
          break;
        }
        case 3: {
          Data outputData = workInfo.getOutputData();
          long bookId = outputData.getLong("FILE_ID", -1L);
          String info = outputData.getString("INFO");
          // The INFO text is only logged; the status goes back to DOWNLOAD_REQUIRED with progress
          // 0.
          if (bookId != -1L) {
            Log.d("download\u00a7", "worker data, error: " + info + ", bookId = " + bookId);
            fragment.getViewModel().updateBookStatus(new BookStatus(bookId, DownloadState.DOWNLOAD_REQUIRED, 0, false));
          }
          break;
        }
        // Later states in WorkInfo.State, BLOCKED and CANCELLED, are only logged.
        default:
          Log.d("download\u00a7", "worker data, else :(");
          break;
      }
    }

  }
}
