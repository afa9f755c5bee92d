/*
 * Click handler on a social icon that opens the Facebook page in the shared Browser helper, using
 * the icon's own context.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.browser.Browser;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookClickListener implements View.OnClickListener {

	public final ImageView icon;

	public FacebookClickListener(ImageView icon) {
		this.icon = icon;
	}

	@Override
	public final void onClick(View view) {
		ImageView icon = this.icon;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Browser.BrowserHelper helper = Browser.helper;
		// Taking the context from the icon means the listener needs no fragment reference; the
		// check throws if the context is null.
		Context context = icon.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		helper.openUrl(context, "https://www.facebook.com/100000000000000/");
	}
}
