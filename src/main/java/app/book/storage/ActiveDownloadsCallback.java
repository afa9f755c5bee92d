package app.book.storage;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveDownloadsCallback implements b.a.b.l_2 {
    public final Function1 resultCallback;

    public ActiveDownloadsCallback(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void a(Object obj) {
        Function1 resultCallback = this.resultCallback;
        List<b.a.a.b_2> list = (List<b.a.a.b_2>) obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(list, "it");
        // Keyed by h(); a repeated key keeps the later extras. An empty list still invokes
        // resultCallback with an empty map.
        HashMap resultMap = new HashMap();
        Log.d("progress\u00a7", Intrinsics.stringPlus("queryActiveDownloads->", list));
        for (b.a.a.b_2 download : list) {
            resultMap.put(download.h(), download.getExtras().a());
        }
        Log.d("progress\u00a7", Intrinsics.stringPlus("queryActiveDownloads->resultMap = ", resultMap));
        resultCallback.invoke(resultMap);
    }
}
