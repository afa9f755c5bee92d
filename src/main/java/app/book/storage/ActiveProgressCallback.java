/*
 * Fetch query callback that reports active downloads as two maps keyed by download id. One map
 * holds each download's extras and the other its progress value, and both go to a two-argument
 * Kotlin function in that order.
 */
package app.book.storage;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveProgressCallback implements Func<List<Download>> {
    public final kotlin.jvm.functions.Function2 resultCallback;

    public ActiveProgressCallback(kotlin.jvm.functions.Function2 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void call(List<Download> obj) {
        kotlin.jvm.functions.Function2 resultCallback = this.resultCallback;
        List<Download> list = obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(list, "it");
        HashMap data = new HashMap();
        HashMap progress = new HashMap();
        Log.d("progress\u00a7", Intrinsics.stringPlus("queryActiveDownloads->", list));
        // Both maps are filled in the same pass, so they always share the same key set; an empty
        // list gives two empty maps.
        for (Download download : list) {
            data.put(download.getId(), download.getExtras().getMap());
            progress.put(download.getId(), download.getProgress());
        }
        Log.d("progress\u00a7", "queryActiveDownloads->data = " + data + ", progress = " + progress);
        resultCallback.invoke(data, progress);
    }
}
