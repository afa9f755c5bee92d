/*
 * Lists every TransitionType by display name in a plain item dialog. The tapped item goes to
 * TransitionDialogListener, which is given the host settings dialog.
 */
package app.reader.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.reader.controls.TransitionType

/** Opens a picker listing the page transition types. */
internal class TransitionPickerListener(private val host: TextAppearanceDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A click from a null view has no context, so nothing opens.
        val ctx = view?.context ?: return
        // Labels follow the declaration order of values().
        val labels = TransitionType.values().map { it.getDisplayName(ctx) }.toTypedArray()
        AlertDialog.Builder(ctx)
            .setItems(labels, TransitionDialogListener(host))
            .show()
    }
}
