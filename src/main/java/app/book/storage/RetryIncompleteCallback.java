/*
 * Fetch query callback that retries every download in the list that is not finished. It first
 * filters the list to downloads whose status is neither COMPLETED nor REMOVED. It then logs each
 * kept download and asks the owner's Fetch instance to retry it. The owner's fetch field must be
 * set before this runs.
 */
package app.book.storage;

import android.util.Log;

import com.tonyodev.fetch2.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import kotlin.jvm.internal.Intrinsics;

public final class RetryIncompleteCallback implements Func<List<Download>> {
    public final FetchDownloadManager owner;

    public RetryIncompleteCallback(FetchDownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void call(List<Download> obj) {
        FetchDownloadManager owner = this.owner;
        List<Download> list = obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(list, "list");
        // Kept downloads stay in list order, and any other status, such as failed or paused,
        // counts as unfinished.
        ArrayList filterTo = new ArrayList();
        for (Object element : list) {
            Download download = (Download) element;
            boolean unfinished = true;
            if (!(download.getStatus() != Status.COMPLETED && download.getStatus() != Status.REMOVED)) {
                unfinished = false;
            }
            if (unfinished) {
                filterTo.add(element);
            }
        }
        ArrayList arrayList = filterTo;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            Download download = (Download) element;
            Log.d("fetch-DL", new StringBuilder("status: ").append(download.getStatus()).append(", extras: ").append(download.getExtras()).toString());
            com.tonyodev.fetch2.Fetch fetch = owner.fetch;
            // An unset fetch field throws UninitializedPropertyAccessException at the first kept
            // download; when nothing is kept, the field is never read.
            if (fetch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fetch");
                throw null;
            }
            // Each kept download is passed to fetch.retry by its id, in list order.
            fetch.retry(download.getId());
        }
    }
}
