/*
 * Handles a pick in the font list dialog: saves the chosen FontFamily for the book's language and
 * publishes it to the view model's typeface LiveData.
 */
package app.reader.dialogs;

import android.content.DialogInterface;

import app.book.viewmodel.BookViewModel;
import app.reader.controls.FontFamily;
import app.settings2.BookPreferences;

import java.util.List;

public final class TypefaceDialogListener implements DialogInterface.OnClickListener {
    public final TextAppearanceDialog dialog;
    /**
     * The clicked index is used directly as a position in this list, so the list must be in the
     * same order as the dialog's items.
     */
    public final List fonts;

    public TypefaceDialogListener(TextAppearanceDialog dialog, List fonts) {
        this.dialog = dialog;
        this.fonts = fonts;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookViewModel viewModel = dialog.getViewModel();
        FontFamily fontFamily = (FontFamily) fonts.get(i);
        BookPreferences preferences = viewModel.preferences;
        String language = viewModel.getLanguageCode();
        // The enum constant name is what gets stored, for example NASKH under the key
        // "typeface_en".
        String value = fontFamily.name();
        // the typeface is stored per language
        preferences.getPreferences().edit().putString("typeface_" + language, value).apply();
        viewModel.typeface.setValue(fontFamily);
    }
}
