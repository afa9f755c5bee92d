package com.ketabonline.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ketabonline.stubs.LibraryServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host: starts the library's server stand-in on 127.0.0.1, launches the launcher
 * activity of the manifest the way the device's launcher does, follows the activities started, prints
 * each screen's visible texts and writes a PNG of it to target/screens. Nothing else.
 * Run with the README's start command; -Dketab.start.login=EMAIL:PASSWORD types them into the login
 * screen and presses its login button, as a user would, then starts the app again with that session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    private static LibraryServer server;
    private int screen;

    /** Starts the server stand-in (once per JVM) and points the app's base-URL setting at it. */
    public static synchronized LibraryServer server() {
        if (server == null) {
            server = LibraryServer.start(0);
            System.setProperty("ketab.server.url", server.url());
        }
        return server;
    }

    @Test
    public void start() throws Exception {
        server();
        // what the device does at process start: the manifest's content providers (Firebase's and the Facebook SDK's set-up)
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ketabonline.firebaseinitprovider");
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.ketabonline.FacebookInitProvider");
        Context context = ApplicationProvider.getApplicationContext();
        // the device is on Wi-Fi (Robolectric's default network is mobile data)
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // a device has an id (Robolectric's is null)
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "launcher-device");
        Activity last = follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        String login = System.getProperty("ketab.start.login", "");
        if (!login.isEmpty() && last != null) {
            String[] parts = login.split(":", 2);
            List<EditText> fields = new ArrayList<>();
            collect(last.getWindow().getDecorView(), EditText.class, fields);
            fields.get(0).setText(parts[0]);
            fields.get(1).setText(parts[1]);
            View button = last.findViewById(last.getResources().getIdentifier("btn_signIn", "id", context.getPackageName()));
            System.out.println("-- typed " + parts[0] + " and the password, pressed the login button");
            button.performClick();
            settle();
            follow(shadowOf(last).getNextStartedActivity());
            System.out.println("-- the app is started again, with the stored session");
            follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }
    }

    /** Launches the intent's activity and each activity it starts in turn; returns the last one. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            show(activity);
            intent = shadowOf(activity).getNextStartedActivity();
            // a screen that is still working (the splash's sync) starts the next one later
            for (int i = 0; intent == null && i < 10; i++) {
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        return activity;
    }

    /** Lets the main looper and the app's background work (network calls) run for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // the main looper's clock moves on with the real one (delayed posts run, as on a device)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (++screen) + ": " + name);
        List<TextView> texts = new ArrayList<>();
        collect(decor, TextView.class, texts);
        for (TextView t : texts) {
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (t.isShown() && s != null && s.length() > 0) System.out.println("   " + s);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + screen + "-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   PNG: " + out.getAbsolutePath());
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, into);
        }
    }
}
