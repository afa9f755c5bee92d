/*
 * Tracks WorkManager download jobs for the search results screen and passes their progress to the
 * results list. For each WorkInfo in the observed list it branches on state. Enqueued and failed
 * jobs are only logged. Running jobs supply a file id and percent from their progress data, and
 * succeeded jobs supply a file id from their output data. Progress and completion reach the
 * adapter only while the results pager shows its first page, and the adapter is found through the
 * fragment's findSearchAdapter.
 */
package app.library.books.callbacks;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;

import app.book.parts.listeners.BooksAdapter;
import app.reader.model.DownloadState;

import com.ketabonline.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WorkInfoObserver implements Observer {

    public final SearchResultsFragment fragment;

    public WorkInfoObserver(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment this$0 = fragment;
        List<WorkInfo> workInfoList = (List) obj;
        int i = SearchResultsFragment.DEFAULT_FILTER;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.d("download", Intrinsics.stringPlus("searchResults-worker observed at save-file, ", Integer.valueOf(workInfoList.size())));
        Intrinsics.checkNotNullExpressionValue(workInfoList, "workInfoList");
        for (WorkInfo workInfo : workInfoList) {
            // state ordinals: 0 ENQUEUED, 1 RUNNING, 2 SUCCEEDED, 3 FAILED
            int ordinal = workInfo.getState().ordinal();
            if (ordinal == 0) {
                Log.d("download", Intrinsics.stringPlus("worker data, book ENQUEUED: ", workInfo.getId()));
            } else if (ordinal == 1) {
                // Both keys fall back to -1 when the worker has not published them, and that -1 is
                // passed to the adapter unchanged.
                long bookId = workInfo.getProgress().getLong("FILE_ID", -1);
                int progress = workInfo.getProgress().getInt("PROGRESS_PERCENT", -1);
                Log.d("download", "worker data, book " + bookId + ", progress: " + progress);

                View view = this$0.getView();
                ViewPager2 pager = view == null ? null : view.findViewById(R.id.results_pager);
                // Only page 0 is updated. An event that arrives while another page is shown is
                // dropped, not queued.
                if (pager.getCurrentItem() == 0) {
                    Intrinsics.checkNotNullExpressionValue(pager, "");
                    BooksAdapter adapter = this$0.findSearchAdapter(pager);
                    if (adapter != null)
                        adapter.updateProgress(bookId, progress, true);
                    Log.d("download", Intrinsics.stringPlus("worker-SearchResults-onProgressChanged(id= ", Integer.valueOf(pager.getId())) + ", progress= " + progress + ')');
                }
            } else if (ordinal == 2) {
                // Once a job has succeeded, its file id is read from the output data rather than
                // the progress data.
                long bookId = workInfo.getOutputData().getLong("FILE_ID", -1);
                View view = this$0.getView();
                ViewPager2 pager = view == null ? null : view.findViewById(R.id.results_pager);
                if (pager.getCurrentItem() == 0) {
                    Intrinsics.checkNotNullExpressionValue(pager, "");
                    BooksAdapter adapter = this$0.findSearchAdapter(pager);
                    if (adapter != null)
                        adapter.updateStatus(bookId, DownloadState.READY);
                }

                Log.d("download", Intrinsics.stringPlus("worker data, book Id: ", Long.valueOf(bookId)));
            } else if (ordinal != 3) {
                Log.d("download", "worker data :(");
            } else {
                // A failed job's message comes from the INFO key of its output data, and getString
                // returns null when the worker set none.
                Log.d("download", Intrinsics.stringPlus("worker data, error: ", workInfo.getOutputData().getString("INFO")));
            }
        }
    }
}
