/*
 * Click handler on a social icon that opens the Twitter profile through the shared Browser helper,
 * using the icon's context.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.browser.Browser;

import kotlin.jvm.internal.Intrinsics;

public final class TwitterClickListener implements View.OnClickListener {

	public final ImageView icon;

	public TwitterClickListener(ImageView icon) {
		this.icon = icon;
	}

	@Override
	public final void onClick(View view) {
		ImageView icon = this.icon;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Browser.BrowserHelper helper = Browser.helper;
		Context context = icon.getContext();
		// The icon's own context is used, so no fragment is needed; the check throws if that
		// context is null.
		Intrinsics.checkNotNullExpressionValue(context, "context");
		helper.openUrl(context, "https://twitter.com/samplebooks/");
	}
}
