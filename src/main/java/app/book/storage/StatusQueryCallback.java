package app.book.storage;

import android.util.Log;

import app.download.DownloadingState;
import app.download.FailedState;
import app.download.IdleState;
import app.download.PendingState;
import app.download.SuccessState;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatusQueryCallback implements b.a.b.l_2 {
    public final Function1 checkCallback;
    public final Function1 resultCallback;

    public StatusQueryCallback(Function1 resultCallback, Function1 checkCallback) {
        this.resultCallback = resultCallback;
        this.checkCallback = checkCallback;
    }

    @Override
    public final void a(Object obj) {
        Function1 resultCallback = this.resultCallback;
        Function1 checkCallback = this.checkCallback;
        List<b.a.a.b_2> list = (List<b.a.a.b_2>) obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(checkCallback, "$check");
        Intrinsics.checkNotNullParameter(list, "downloadList");
        // find the first download whose extras pass the check
        Iterator<b.a.a.b_2> it = list.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            // Only the first download whose extras pass checkCallback is reported; later matches
            // are ignored.
            next = it.next();
        } while (!((Boolean) checkCallback.invoke(((b.a.a.b_2) next).getExtras().a())).booleanValue());
        b.a.a.b_2 download = (b.a.a.b_2) next;
        b.a.a.b_2 reported = null;
        if (download != null) {
            Log.d("fetch", new StringBuilder("queryStatus()-> id = ").append(download.h()).append(", progress = ").append(download.h0()).append(", status = ").append(download.k()).toString());
            Object downloadStatus;
            // Mapping depends on t_2 declaration order: 1 pending, 2 downloading, 4 success, 6
            // failed, anything else idle. Reordering t_2 changes it.
            int ordinal = download.k().ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 4) {
                        if (ordinal != 6) {
                            downloadStatus = new IdleState(download.h());
                        } else {
                            downloadStatus = new FailedState(download.h());
                        }
                    } else {
                        downloadStatus = new SuccessState(download.h());
                    }
                } else {
                    // Only the downloading state carries h0() alongside the id.
                    downloadStatus = new DownloadingState(download.h(), download.h0());
                }
            } else {
                downloadStatus = new PendingState(download.h());
            }
            resultCallback.invoke(downloadStatus);
            reported = download;
        }
        if (reported == null) {
            // With no match, resultCallback still fires once, with IdleState(-1). Every call
            // reports exactly one state.
            resultCallback.invoke(new IdleState(-1));
        }
    }
}
