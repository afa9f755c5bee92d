/*
 * Runnable that writes the given seek bar's progress to the debug log under the tag seek each time
 * it runs.
 */
package app.settings;

import android.util.Log;

import my.gardatra.ui.views.TickSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarProgressLogger implements Runnable {

	public final TickSeekBar seekBar;

	public SeekBarProgressLogger(TickSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public final void run() {
		TickSeekBar seekBar = this.seekBar;

		int defaultLoginState = SettingsFragment.defaultLoginState;

		// Progress is read when run() executes, not when the runnable is created.
		Log.d("seek", Intrinsics.stringPlus("- progress: ", seekBar.getProgress()));
	}
}
