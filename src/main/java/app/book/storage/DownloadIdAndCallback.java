/*
 * Single-download Fetch callback that pairs an id with a Kotlin function and forwards the found
 * download's extras map to that function.
 */
package app.book.storage;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func2;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DownloadIdAndCallback implements Func2<Download> {
    public final long id;
    public final Function1 callback;

    public DownloadIdAndCallback(long id, Function1 callback) {
        this.id = id;
        this.callback = callback;
    }

    /** Hands the download's extras (empty when Fetch knows no such download) to the callback. */
    @Override
    public void call(Download download) {
        // The map from Collections.emptyMap is immutable, so the callback must not modify what it
        // receives in that case.
        Map<String, String> extras = download == null ? Collections.<String, String>emptyMap() : download.getExtras().getMap();
        callback.invoke(extras);
    }
}
