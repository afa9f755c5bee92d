/*
 * Click handler for one row of the social-accounts list. It sends that row's account to the
 * adapter's listener as a removal request. The account is picked using the position captured at
 * bind time, while the holder's current adapter position is passed along.
 */
package app.settings.socialaccounts;

import android.view.View;

import app.reader.model.UserSocialAccount;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

	public final SocialAccountsAdapter adapter;
	public final int position;
	public final SocialAccountsAdapter.ViewHolder holder;

	public ItemClickListener(
			SocialAccountsAdapter adapter, int position, SocialAccountsAdapter.ViewHolder holder
	) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		SocialAccountsAdapter adapter = this.adapter;
		int pos = this.position;
		SocialAccountsAdapter.ViewHolder holder = this.holder;
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		Intrinsics.checkNotNullParameter(holder, "$holder");
		SocialAccountsAdapter.OnAccountClickListener listener
				= adapter.listener;
		// The account comes from the position captured at construction, while the index passed
		// below is the holder's live position. The two can differ once the list shifts.
		UserSocialAccount userSocialAccount = adapter.items.get(pos);
		Intrinsics.checkNotNullExpressionValue(userSocialAccount, "list[pos]");
		// The adapter's listener decides what removal means; this handler only reports the account
		// and its current index.
		listener.onRemoveClick(userSocialAccount, holder.getAdapterPosition());
	}
}
