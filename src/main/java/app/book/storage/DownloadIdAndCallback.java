package app.book.storage;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a download id with the callback meant for it.
 */
public final class DownloadIdAndCallback {
    public final long id;
    public final Function1 callback;

    public DownloadIdAndCallback(long id, Function1 callback) {
        this.id = id;
        this.callback = callback;
    }
}
