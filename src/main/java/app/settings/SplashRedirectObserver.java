/*
 * Observer that, on any emitted value, starts SplashActivity and finishes the current activity,
 * returning the app to its start screen.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import my.gardatra.grandlibrary.ui.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRedirectObserver implements Observer {

	public final SettingsFragment fragment;

	public SplashRedirectObserver(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		SettingsFragment fragment = this.fragment;
		// The value is cast to String, so a non-String value throws ClassCastException; null
		// passes the cast.
		String message = (String) value;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Activity activity = fragment.getActivity();
		// When the fragment is no longer attached to an activity, nothing is started.
		if (activity != null) {
			activity.startActivity(new Intent(activity, SplashActivity.class));
			activity.finish();
		}
	}
}
