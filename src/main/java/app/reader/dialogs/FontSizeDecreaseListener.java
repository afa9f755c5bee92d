/*
 * Lowers the view model's font size by one step on click, never below zero: 3 becomes 2 and 0
 * stays 0. A null current size leaves the value unchanged.
 */
package app.reader.dialogs;

import android.view.View;

import app.book.viewmodel.BookViewModel;

public final class FontSizeDecreaseListener implements View.OnClickListener {
    public final TextAppearanceDialog dialog;

    public FontSizeDecreaseListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookViewModel viewModel = dialog.getViewModel();
        Integer fontSize = viewModel.fontSize.getValue();
        if (fontSize != null) {
            viewModel.fontSize.setValue(fontSize.intValue() > 0 ? Integer.valueOf(fontSize.intValue() - 1) : Integer.valueOf(0));
        }
    }
}
