package app.settings;

import android.content.DialogInterface;

/**
 * Stateless listener that only closes the dialog. One shared instance serves every cancel button.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public static final DismissDialogListener instance = new DismissDialogListener();

	/**
	 * This method will be invoked when a button in the dialog is clicked.
	 *
	 * @param dialog The dialog that received the click.
	 * @param which  The button that was clicked (ex.
	 *               {@link DialogInterface#BUTTON_POSITIVE}) or the position
	 *               of the item clicked.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int response = SettingsFragment.defaultLoginState;
		dialog.dismiss();
	}
}
