/*
 * Builds a single-choice language dialog from an observed pair of language labels and a
 * preselected index, with save and cancel buttons from a custom layout, and stores it in the
 * fragment's alertDialog field. Choice, save and cancel handling go to listener classes that
 * receive the fragment, and the last two also receive the dialog.
 */
package app.settings

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.ketabonline.R

class LanguageDialogObserver(private val fragment: SettingsFragment) : Observer<Any> {
    override fun onChanged(languageDialogData: Any?) {
        fragment.apply {
            // Unchecked cast: the emitted value must be a list of labels paired with the selected
            // index, or null.
            languageDialogData as Pair<List<String>, Int>?
            var dialog: AlertDialog? = null
            // With no context or null data, dialog stays null, and alertDialog is set to null
            // below.
            context?.let { context ->
                languageDialogData?.let {
                    val inflater = LayoutInflater.from(context)
                    val customView = inflater.inflate(R.layout.custom_buttons, null)
                    val languageDialog = AlertDialog.Builder(context).apply {
                        this.setTitle(R.string.select_language)
                        this.setSingleChoiceItems(
                            it.first.toTypedArray(),
                            it.second,
                            DialogChoiceListener(fragment)
                        )
                        this.setView(customView)
                    }.create()
                    // The buttons live in the custom view and not in the dialog's own button bar,
                    // so their listeners are given the created dialog to act on.
                    customView.findViewById<AppCompatButton>(R.id.btn_save)
                        .setOnClickListener(DialogDismissClickListener(fragment, languageDialog))
                    customView.findViewById<AppCompatButton>(R.id.btn_cancel)
                        .setOnClickListener(PreferenceResetClickListener(fragment, languageDialog))
                    dialog = languageDialog
                }
            }
            // This runs even when nothing was built, so any earlier dialog reference is replaced
            // with null; the dialog is not shown here.
            alertDialog = dialog
        }
    }
}
