package app.sync;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import my.gardatra.grandlibrary.app.network.download.DownloadedBooksRestorationWorker;
import my.gardatra.grandlibrary.ui.SplashActivity;

import t.q.c0_2;

public final class DownloadRestoreObserver implements c0_2 {
    public final SplashActivity activity;

    public DownloadRestoreObserver(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        final SplashActivity activity = this.activity;
        final Boolean doRestore = (Boolean) value;
        final int requestCode = SplashActivity.REQUEST_CODE;
        l.z.c.j.e(activity, "this$0");
        // Only true schedules work. False or null does nothing, so the FALSE passed to
        // downloadRestore below cannot trigger a second run.
        if (doRestore != null && doRestore) {
            final t.i0.d0.l_2 workManager = t.i0.d0.l_2.a(activity);
            final t.i0.s_2 workRequest = (new t.i0.s_2.a(DownloadedBooksRestorationWorker.class)).a();
            Objects.requireNonNull(workManager);
            final List workRequests = Collections.singletonList(workRequest);
            // Collections.singletonList always holds exactly one element, so this throw never
            // fires here.
            if (workRequests.isEmpty()) {
                throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
            }
            // Each trigger queues work under the fixed name "restore-downloaded", so every trigger
            // targets the same unique-work slot.
            final t.i0.d0.g workContinuation = new t.i0.d0.g(workManager, "restore-downloaded", 1, workRequests, null);
            l.z.c.j.d(workContinuation, "getInstance(this).beginUniqueWork(\n                    DownloadedBooksRestorationWorker.TAG,\n                    ExistingWorkPolicy.REPLACE,\n                    OneTimeWorkRequestBuilder<DownloadedBooksRestorationWorker>().build()\n                )");
            workContinuation.a();
            activity.getViewModel().downloadRestore.l(Boolean.FALSE);
        }
    }
}
