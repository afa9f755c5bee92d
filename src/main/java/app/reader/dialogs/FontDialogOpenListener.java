/*
 * When the font picker is clicked, publishes the fonts to offer for the current book's language
 * into the view model's typefaceOptions LiveData.
 */
package app.reader.dialogs;

import android.view.View;

import app.book.viewmodel.BookViewModel;
import app.reader.controls.FontFamily;

import androidx.lifecycle.MutableLiveData;

public final class FontDialogOpenListener implements View.OnClickListener {
    public final TextAppearanceDialog dialog;

    public FontDialogOpenListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookViewModel viewModel = dialog.getViewModel();
        MutableLiveData typefaceOptions = viewModel.typefaceOptions;
        String languageCode = viewModel.getLanguageCode();
        FontFamily dubai = FontFamily.DUBAI;
        FontFamily traditional = FontFamily.TRADITIONAL;
        FontFamily naskh = FontFamily.NASKH;
        // the offered fonts depend on the book language
        typefaceOptions.setValue("ur".equals(languageCode)
                ? kotlin.collections.CollectionsKt.listOf(new FontFamily[]{FontFamily.MEHR, FontFamily.NAFEES, FontFamily.NAFEES_NASKH})
                : "en".equals(languageCode) ? kotlin.collections.CollectionsKt.listOf(new FontFamily[]{naskh, dubai, traditional})
                : kotlin.collections.CollectionsKt.listOf(new FontFamily[]{FontFamily.ADWA_SALAF, naskh, traditional, dubai}));
    }
}
