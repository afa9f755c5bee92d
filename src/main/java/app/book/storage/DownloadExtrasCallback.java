/*
 * Fetch query callback that logs the raw download list, maps each download id to its extras map
 * and passes the map to a Kotlin function.
 */
package app.book.storage;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadExtrasCallback implements Func<List<Download>> {
    public final Function1 resultCallback;

    public DownloadExtrasCallback(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void call(List<Download> obj) {
        Function1 resultCallback = this.resultCallback;
        List<Download> list = obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(list, "downloadList");
        Log.d("download", Intrinsics.stringPlus("-list:", list));
        HashMap hashMap = new HashMap();
        // With duplicate ids the last download in list order wins. An empty list still invokes the
        // callback, with an empty map.
        for (Download download : list) {
            hashMap.put(download.getId(), download.getExtras().getMap());
        }
        resultCallback.invoke(hashMap);
    }
}
