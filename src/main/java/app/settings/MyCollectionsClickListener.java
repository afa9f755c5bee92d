/*
 * Opens the collections screen by adding a new CollectionsFragment over the host activity's
 * content area under the tag MyCollectionsFragment. The tap is ignored when the fragment has no
 * activity, or when that activity is not an AppCompatActivity.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ui.collections.CollectionsFragment;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MyCollectionsClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public MyCollectionsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		FragmentActivity activity = fragment.getActivity();
		AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity
				? (AppCompatActivity) activity : null;
		if (appCompatActivity != null) {
			// A fresh CollectionsFragment is created on every tap; the last argument is forwarded
			// to addFragment as-is.
			AppExtensionsKt.addFragment(appCompatActivity, new CollectionsFragment(), android.R.id.content, "MyCollectionsFragment", true);
		}
	}
}
