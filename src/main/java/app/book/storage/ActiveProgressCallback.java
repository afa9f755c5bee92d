package app.book.storage;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveProgressCallback implements b.a.b.l_2 {
    public final l.z.b.p resultCallback;

    public ActiveProgressCallback(l.z.b.p resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void a(Object obj) {
        l.z.b.p resultCallback = this.resultCallback;
        List<b.a.a.b_2> list = (List<b.a.a.b_2>) obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$result");
        Intrinsics.checkNotNullParameter(list, "it");
        // Both maps use the same h() keys. A repeated key keeps the later entry in each, so the
        // two maps stay aligned.
        HashMap data = new HashMap();
        HashMap progress = new HashMap();
        Log.d("progress\u00a7", Intrinsics.stringPlus("queryActiveDownloads->", list));
        for (b.a.a.b_2 download : list) {
            data.put(download.h(), download.getExtras().a());
            progress.put(download.h(), download.h0());
        }
        Log.d("progress\u00a7", "queryActiveDownloads->data = " + data + ", progress = " + progress);
        resultCallback.C(data, progress);
    }
}
