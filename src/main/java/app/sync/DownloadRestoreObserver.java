/*
 * Starts restoring downloaded books in the background when the splash view model's downloadRestore
 * flag turns true. It enqueues a one-time DownloadedBooksRestorationWorker request through
 * WorkManager as unique work, then sets the flag back to false so each raise leads to one request.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import my.gardatra.grandlibrary.app.network.download.DownloadedBooksRestorationWorker;
import my.gardatra.grandlibrary.ui.SplashActivity;

import androidx.lifecycle.Observer;

public final class DownloadRestoreObserver implements Observer<Object> {
    public final SplashActivity activity;

    public DownloadRestoreObserver(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        final SplashActivity activity = this.activity;
        final Boolean doRestore = (Boolean) value;
        final int requestCode = SplashActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // False and null emissions do nothing, including the false written at the end of this
        // method.
        if (doRestore != null && doRestore) {
            final WorkManager workManager = WorkManager.getInstance(activity);
            final OneTimeWorkRequest workRequest = (new OneTimeWorkRequest.Builder(DownloadedBooksRestorationWorker.class)).build();
            Objects.requireNonNull(workManager);
            final List<OneTimeWorkRequest> workRequests = Collections.singletonList(workRequest);
            if (workRequests.isEmpty()) {
                throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
            }
            // Under the unique name "restore-downloaded", REPLACE cancels any pending or running
            // work of that name and puts this request in its place, so repeated raises never queue
            // two restorations side by side.
            final WorkContinuation workContinuation = workManager.beginUniqueWork("restore-downloaded", ExistingWorkPolicy.REPLACE, workRequests);
            Intrinsics.checkNotNullExpressionValue(workContinuation, "getInstance(this).beginUniqueWork(\n                    DownloadedBooksRestorationWorker.TAG,\n                    ExistingWorkPolicy.REPLACE,\n                    OneTimeWorkRequestBuilder<DownloadedBooksRestorationWorker>().build()\n                )");
            workContinuation.enqueue();
            // Consumes the flag; the false emission this causes is skipped by the check above.
            activity.getViewModel().downloadRestore.setValue(Boolean.FALSE);
        }
    }
}
