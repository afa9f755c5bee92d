/*
 * Fetch query callback that turns a list of downloads into a map from each download's id to its
 * extras map, then passes that map to a Kotlin function. The list is logged before mapping and the
 * finished map after it, under the same tag.
 */
package app.book.storage;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveDownloadsCallback implements Func<List<Download>> {
    public final Function1 resultCallback;

    public ActiveDownloadsCallback(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void call(List<Download> obj) {
        Function1 resultCallback = this.resultCallback;
        List<Download> list = obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(list, "it");
        HashMap resultMap = new HashMap();
        Log.d("progress\u00a7", Intrinsics.stringPlus("queryActiveDownloads->", list));
        // An empty list yields an empty map. If two downloads share an id, the later one's extras
        // replace the earlier one's.
        for (Download download : list) {
            resultMap.put(download.getId(), download.getExtras().getMap());
        }
        Log.d("progress\u00a7", Intrinsics.stringPlus("queryActiveDownloads->resultMap = ", resultMap));
        resultCallback.invoke(resultMap);
    }
}
