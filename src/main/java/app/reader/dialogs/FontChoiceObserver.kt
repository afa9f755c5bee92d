/*
 * Opens a single-choice font dialog each time the view model publishes a font list. Picks are
 * handed to TypefaceDialogListener, and pageInfoList is then reset to null; that null comes back
 * here and is dropped by the list check.
 */
package app.reader.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.reader.controls.FontFamily

internal class FontChoiceObserver(private val dialog: TextAppearanceDialog) : Observer<List<FontFamily>?> {
    override fun onChanged(list: List<FontFamily>?) {
        // A fragment with no context (not attached) gets no dialog.
        val ctx = dialog.context ?: return
        if (list != null) {
            val names = list.map { it.getDisplayName(ctx) }.toTypedArray()
            // indexOf gives -1 when the selected value is not in the list, which leaves no item
            // checked.
            val selectedIndex = list.indexOf(dialog.viewModel.selectedPageInfo.value)
            AlertDialog.Builder(ctx)
                .setSingleChoiceItems(names, selectedIndex, TypefaceDialogListener(dialog, list))
                .show()
            dialog.viewModel.pageInfoList.value = null
        }
    }
}
