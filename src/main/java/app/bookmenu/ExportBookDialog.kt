/*
 * Shows the export layout in a dialog without a title bar, and closes the dialog when its cancel
 * button is pressed.
 */
package app.bookmenu

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.ketabonline.R
import kotlinx.android.synthetic.main.fragment_export_book_dialog.*

class ExportBookDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_export_book_dialog, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content is set. The fragment sets
        // that content later with the view from onCreateView, so at this point the dialog is still
        // empty.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btn_cancel.setOnClickListener {
            // dismiss(), not hide(): hide() only makes the dialog invisible while the fragment
            // stays attached.
            dismiss()
        }


    }
}
