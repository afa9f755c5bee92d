package app.book.storage;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadExtrasCallback implements b.a.b.l_2 {
    public final Function1 resultCallback;

    public DownloadExtrasCallback(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void a(Object obj) {
        Function1 resultCallback = this.resultCallback;
        List<b.a.a.b_2> list = (List<b.a.a.b_2>) obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(list, "downloadList");
        Log.d("download", Intrinsics.stringPlus("-list:", list));
        // Keys are h() values, so a duplicate key keeps the later download's extras. An empty list
        // still delivers an empty map.
        HashMap hashMap = new HashMap();
        for (b.a.a.b_2 download : list) {
            hashMap.put(download.h(), download.getExtras().a());
        }
        resultCallback.invoke(hashMap);
    }
}
