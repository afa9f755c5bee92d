/*
 * Observes a pair of language names and a selected index, and builds a single-choice dialog from
 * it with custom save and cancel buttons. Those buttons are wired to listeners that receive the
 * activity and the dialog. The dialog is created but not shown here; it is handed to the
 * activity's delegate.
 */
package app.ui.auth.login

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity

class LanguageDialogObserver(private val activity: LogInActivity) : Observer<Pair<List<String>, Int>?> {

    override fun onChanged(it: Pair<List<String>, Int>?) {
        var languageDialog: AlertDialog? = null
        if (it != null) {
            val dialogView: View = LayoutInflater
                .from(activity)
                .inflate(R.layout.custom_buttons, null)

            val builderSingle = AlertDialog.Builder(activity)

            builderSingle.setTitle(R.string.select_language)

            languageDialog = builderSingle
                .setSingleChoiceItems(
                    it.first.toTypedArray(),
                    it.second,
                    DialogChoiceClickListener(activity)
                )
                .setView(dialogView)
                .create()

            val btnSave: AppCompatButton = dialogView.findViewById(R.id.btn_save)
            btnSave.setOnClickListener(ConfirmDialogClickListener(activity, languageDialog))

            val btnCancel: AppCompatButton = dialogView.findViewById(R.id.btn_cancel)
            btnCancel.setOnClickListener(DialogDismissClickListener(activity, languageDialog))
        }
        // This also runs for a null value, which sets the activity's delegate to null.
        activity.delegate = languageDialog
    }
}
