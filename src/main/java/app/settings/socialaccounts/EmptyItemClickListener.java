/*
 * Shared click listener, held in one static instance, whose onClick takes no visible action when a
 * social-account row is tapped.
 */
package app.settings.socialaccounts;

import android.view.View;

public final class EmptyItemClickListener implements View.OnClickListener {

	public static final EmptyItemClickListener instance = new EmptyItemClickListener();

	@Override
	public final void onClick(View view) {
		int defaultState = SocialAccountsAdapter.ViewHolder.defaultState;
	}
}
