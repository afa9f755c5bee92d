/*
 * Logs the result of a Firebase Cloud Messaging registration token request under the "messaging"
 * tag; the listener holds no state, so the single INSTANCE serves every request.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import my.gardatra.grandlibrary.ui.MainActivity;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public static final FcmTokenListener INSTANCE = new FcmTokenListener();

    @Override
    public final void onComplete(final Task<String> task) {
        final int requestCode = MainActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            // A failed task is logged as a warning together with its exception.
            Log.w("messaging", "Fetching FCM registration token failed", task.getException());
        } else {
            // Get new FCM registration token
            final String token = (String) task.getResult();
            // The token itself is never logged, only whether one arrived, with "-" for a null
            // result.
            Log.d("messaging", token == null ? "-" : "FCM registration token received");
        }
    }
}
