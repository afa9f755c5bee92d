/*
 * Opens the system share sheet with the app's share_app text as plain text. Nothing happens when
 * the fragment has no context, for example after it is detached.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public ShareAppClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Context context = fragment.getContext();
		if (context != null) {
			String shareText = fragment.getString(R.string.share_app);
			Intrinsics.checkNotNullExpressionValue(shareText, "getString(R.string.share_app)");
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(shareText, "text");
			// An ACTION_SEND intent with EXTRA_TEXT and type text/plain lets any app that accepts
			// shared text appear in the chooser.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			sendIntent.setType("text/plain");
			// A null title leaves the chooser with its system default heading.
			context.startActivity(Intent.createChooser(sendIntent, null));
		}
	}
}
