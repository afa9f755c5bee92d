/*
 * Follows the install work that WorkManager reports and updates the details screen, but only for
 * the current book. Each entry is handled by its state. Running work shows an installing label or
 * a percent. Success refreshes the book status and reloads its parts. Failure shows an error
 * message and refreshes the status. Enqueued and all other states are only logged. isCurrentBook
 * filters out entries that belong to other books.
 */
package app.ui.bookdetails;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.ketabonline.R;

import java.util.List;

public final class WorkInfoObserver implements Observer {

    public final BookDetailsFragment fragment;

    public WorkInfoObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        List<WorkInfo> workInfoList = (List<WorkInfo>) o;
        // The whole list is walked, so several entries for the current book each update the
        // screen, in list order.
        for (WorkInfo workInfo : workInfoList) {
            switch (workInfo.getState()) {
                case RUNNING: {
                    // Running work reports through getProgress, while finished work reports
                    // through getOutputData. In both cases -1 is the fallback for a missing key.
                    long bookId = workInfo.getProgress().getLong("FILE_ID", -1L);
                    int progress = workInfo.getProgress().getInt("PROGRESS_PERCENT", -1);
                    Log.d("bookDetails.wkMgr", "getWorkInfosByTagLiveData ->  State.RUNNING: saving book progress = " + progress + ", bookId = " + bookId);
                    if (fragment.isCurrentBook(bookId)) {
                        Log.d("bookDetails.wkMgr", "getWorkInfosByTagLiveData -> update book download progress, bookId = " + Long.valueOf(bookId));
                        // A progress of 0 shows only the installing label. Any other value, for
                        // example 40, passes 40 together with a label formatted from "40%".
                        if (progress == 0) {
                            String installingLabel = fragment.getString(R.string.installing);
                            fragment.showLoadingState(installingLabel, null);
                            break;
                        } else {
                            String installingLabel2 = fragment.getString(R.string.installing);
                            String progressLabel = fragment.getString(R.string.installing_progress, progress + "%");
                            fragment.showDownloadProgress(progress, installingLabel2, progressLabel);
                            break;
                        }
                    }
                    break;
                }
                case SUCCEEDED: {
                    long bookId3 = workInfo.getOutputData().getLong("FILE_ID", -1L);
                    if (fragment.isCurrentBook(bookId3)) {
                        fragment.getBookDetailsViewModel().refreshBookStatus(bookId3);
                        // the installed book's parts are in the database now: bookParts reads them again
                        fragment.getBookDetailsViewModel().getBookIdTrigger().setValue(bookId3);
                        // The book id list is emptied here, as the flag and Long observers in this
                        // package also do after a change.
                        fragment.getBookAbstractViewModel().setBookIds(java.util.Collections.emptyList());
                        Log.d("bookDetails.wkMgr", "getWorkInfosByTagLiveData -> State.SUCCEEDED: workerInfoId = " + workInfo.getId() + ", bookId = " + bookId3);
                    }
                    break;
                }
                case FAILED: {
                    String info = workInfo.getOutputData().getString("INFO");
                    long bookId2 = workInfo.getOutputData().getLong("FILE_ID", -1L);
                    Log.d("bookDetails.wkMgr", "getWorkInfosByTagLiveData ->  State.FAILED: workerInfoId = " + workInfo.getId() + ", info = " + ((Object) info) + ", bookId = " + bookId2);
                    Number fileId = Long.valueOf(bookId2);
                    // The explicit -1 check drops entries whose output has no FILE_ID before
                    // isCurrentBook is asked. fileId becomes null for those entries and for other
                    // books, so neither gets a message or a status refresh.
                    if (!(bookId2 != -1 && fragment.isCurrentBook(bookId2))) {
                        fileId = null;
                    }
                    if (fileId != null) {
                        long bookIdFinal = fileId.longValue();
                        fragment.getBookDetailsViewModel().showMessage(R.string.book_installing_failed);
                        fragment.getBookDetailsViewModel().refreshBookStatus(bookIdFinal);
                        break;
                    }
                    break;
                }
                // Enqueued work is only logged and changes nothing on screen.
                case ENQUEUED: {
                    Log.d("bookDetails.wkMgr", "getWorkInfosByTagLiveData ->  State.ENQUEUED: workerInfoId = " + workInfo.getId() + ", outputData = " + workInfo.getOutputData());
                    break;
                }
                // Other states, such as BLOCKED or CANCELLED, are only logged, so cancelled work
                // leaves the screen unchanged.
                default:
                    Log.d("bookDetails.wkMgr", "State else");
                    break;
            }
        }
    }
}
