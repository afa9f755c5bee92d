/*
 * Fetch query callback that finds the first download whose extras satisfy a caller-supplied check
 * and reports its state as one of the app's download-state objects. The check function receives
 * each download's extras map and must return a Boolean. The result function receives exactly one
 * state per call: either the mapped state of the match, or an idle state with id -1 when nothing
 * matches.
 */
package app.book.storage;

import android.util.Log;

import app.download.DownloadingState;
import app.download.FailedState;
import app.download.IdleState;
import app.download.PendingState;
import app.download.SuccessState;

import java.util.Iterator;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatusQueryCallback implements Func<List<Download>> {
    public final Function1 checkCallback;
    public final Function1 resultCallback;

    public StatusQueryCallback(Function1 resultCallback, Function1 checkCallback) {
        this.resultCallback = resultCallback;
        this.checkCallback = checkCallback;
    }

    @Override
    public final void call(List<Download> obj) {
        Function1 resultCallback = this.resultCallback;
        Function1 checkCallback = this.checkCallback;
        List<Download> list = obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(checkCallback, "$check");
        Intrinsics.checkNotNullParameter(list, "downloadList");
        // find the first download whose extras pass the check
        Iterator<Download> it = list.iterator();
        Object next;
        // The loop stops at the first match, so later downloads are never checked; an exhausted
        // iterator leaves next null.
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!((Boolean) checkCallback.invoke(((Download) next).getExtras().getMap())).booleanValue());
        Download download = (Download) next;
        Download reported = null;
        if (download != null) {
            Log.d("fetch", new StringBuilder("queryStatus()-> id = ").append(download.getId()).append(", progress = ").append(download.getProgress()).append(", status = ").append(download.getStatus()).toString());
            Object downloadStatus;
            // Status ordinals map as follows: 1 gives pending, 2 gives downloading with its
            // progress, 4 gives success and 6 gives failure. Every other ordinal becomes idle with
            // the download's id.
            int ordinal = download.getStatus().ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 4) {
                        if (ordinal != 6) {
                            downloadStatus = new IdleState(download.getId());
                        } else {
                            downloadStatus = new FailedState(download.getId());
                        }
                    } else {
                        downloadStatus = new SuccessState(download.getId());
                    }
                } else {
                    downloadStatus = new DownloadingState(download.getId(), download.getProgress());
                }
            } else {
                downloadStatus = new PendingState(download.getId());
            }
            resultCallback.invoke(downloadStatus);
            reported = download;
        }
        // Still null only when no download matched, including when the list is empty, so the
        // caller always receives some state.
        if (reported == null) {
            resultCallback.invoke(new IdleState(-1));
        }
    }
}
