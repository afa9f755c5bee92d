package app.sync;

import android.util.Log;

import my.gardatra.grandlibrary.ui.MainActivity;

public final class FcmTokenListener implements b.e.a.b.n.d {
    public static final FcmTokenListener INSTANCE = new FcmTokenListener();

    @Override
    public final void a(final b.e.a.b.n.i task) {
        final int requestCode = MainActivity.REQUEST_CODE;
        l.z.c.j.e(task, "task");
        // This only logs. The token value itself never reaches the log, only "-" when it is null.
        if (!task.m()) {
            Log.w("messaging", "Fetching FCM registration token failed", task.h());
        } else {
            // Get new FCM registration token
            final String token = (String) task.i();
            Log.d("messaging", token == null ? "-" : "FCM registration token received");
        }
    }
}
