/*
 * Switch handler for the mobile-data download setting. It stores the flag in preferences and also
 * pushes it to the download manager of the fragment's download service, when the fragment holds
 * one.
 */
package app.settings;

import android.widget.CompoundButton;

import my.gardatra.grandlibrary.app.network.download.BookDownloadService;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingsFragment fragment;

	public DownloadSwitchListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");

		fragment.getPreferences().setAllowMobileDataForDownloading(isChecked);
		BookDownloadService downloadService = fragment.downloadService;
		// The preference is written before this check, so the choice persists even when no service
		// reference is available yet.
		if (downloadService != null) {
			downloadService.getDownloadManager().setNetworkPaused(isChecked);
		}
	}
}
