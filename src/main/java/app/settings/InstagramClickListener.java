/*
 * Click handler on a social icon that opens the Instagram profile through the shared Browser
 * helper, using the icon's context.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.browser.Browser;

import kotlin.jvm.internal.Intrinsics;

public final class InstagramClickListener implements View.OnClickListener {

	public final ImageView icon;

	public InstagramClickListener(ImageView icon) {
		this.icon = icon;
	}

	@Override
	public final void onClick(View view) {
		ImageView icon = this.icon;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Browser.BrowserHelper helper = Browser.helper;
		// The context comes from the clicked icon itself, so this listener works without holding a
		// fragment; a null context throws at the check.
		Context context = icon.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		helper.openUrl(context, "https://www.instagram.com/samplebooks/");
	}
}
