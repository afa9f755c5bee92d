/*
 * Raises the view model's font size by one step on click, capped at maxFontSize: with a maximum of
 * 10, 9 becomes 10 and 10 stays 10. A size already above the maximum is set to it, and a null size
 * leaves the value unchanged.
 */
package app.reader.dialogs;

import android.view.View;

import app.book.viewmodel.BookViewModel;

import androidx.lifecycle.MutableLiveData;

public final class FontSizeIncreaseListener implements View.OnClickListener {
    public final TextAppearanceDialog dialog;

    public FontSizeIncreaseListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookViewModel viewModel = dialog.getViewModel();
        Integer fontSize = viewModel.fontSize.getValue();
        if (fontSize != null) {
            MutableLiveData<Integer> fontSizeData = viewModel.fontSize;
            int maxFontSize = viewModel.maxFontSize;
            fontSizeData.setValue(fontSize < maxFontSize ? Integer.valueOf(fontSize + 1) : Integer.valueOf(maxFontSize));
        }
    }
}
