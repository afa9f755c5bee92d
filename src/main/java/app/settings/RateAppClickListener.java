package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppClickListener implements View.OnClickListener {
  public final SettingsFragment fragment;

  public RateAppClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      Fragment fragment = this.fragment;
      int defaultLoginState = SettingsFragment.defaultLoginState;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Context context = fragment.getContext();
      // Does nothing when the fragment is detached and has no context.
      if (context != null) {
          Intrinsics.checkNotNullParameter(context, "context");
          Uri uri = Uri.parse(Intrinsics.stringPlus("market://details?id=", context.getPackageName()));
          Intrinsics.checkNotNullExpressionValue(uri, "parse(\"market://details?id=\" + context.packageName)");
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          // NO_HISTORY keeps the store screen out of history once the user leaves it, and
          // NEW_DOCUMENT with MULTIPLE_TASK gives each launch its own task.
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                  | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                  | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
          try {
              context.startActivity(intent);
          } catch (ActivityNotFoundException e) {
              // No store app installed: open the store page in a browser instead.
              context.startActivity(new Intent("android.intent.action.VIEW",
                      Uri.parse(Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", context.getPackageName()))));
          }
      }
  }
}
