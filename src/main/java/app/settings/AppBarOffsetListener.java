/*
 * Ties the login button's opacity and enabled state to how far the settings app bar has collapsed.
 * Both are recomputed on every offset change the AppBarLayout reports.
 */
package app.settings;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	public final SettingsFragment fragment;

	public AppBarOffsetListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");

		View view = fragment.getView();
		View loginButton = view == null ? null : view.findViewById(R.id.btn_login);

		// Throws a NullPointerException if the fragment has no view or the layout has no
		// btn_login, before any alpha is applied.
		Intrinsics.checkNotNullExpressionValue(loginButton, "btn_login");
		int abs = Math.abs(verticalOffset);
		int totalScrollRange = appBarLayout.getTotalScrollRange();

		Intrinsics.checkNotNullParameter(loginButton, "<this>");
		// Fades the login button in as the app bar collapses; it is only clickable when fully visible.
		float ratio = (float) abs / totalScrollRange;
		// Alpha equals ratio plus ln(ratio). At full collapse the ratio is 1, so alpha is 1. At
		// 0.9 alpha is about 0.79, and at 0.5 it is about -0.19. Only an exact alpha of 1, meaning
		// offset equals the scroll range, passes the enabled check below.
		loginButton.setAlpha(ratio - (float) Math.log(1 / ratio));
		loginButton.setEnabled(loginButton.getAlpha() == 1f);
	}
}
