/*
 * Persists the per-book diacritics preference when the switch is toggled, then publishes the new
 * state through the view model's showDiacritics LiveData.
 */
package app.reader.dialogs;

import android.widget.CompoundButton;

import app.book.viewmodel.BookViewModel;
import app.settings2.BookPreferences;

public final class DiacriticsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final TextAppearanceDialog dialog;

    public DiacriticsSwitchListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BookViewModel viewModel = dialog.getViewModel();
        // Skips the write when the switch already matches the stored value, so setting the switch
        // from that stored value writes nothing.
        if (isChecked != viewModel.preferences.isShowDiacritics(viewModel.getBookId())) {
            BookPreferences preferences = viewModel.preferences;
            long bookId = viewModel.getBookId();
            // The guard proved that the stored value differs from isChecked, so storing its
            // negation stores isChecked. For book 42 the key is "42-show_diacritics".
            preferences.getPreferences().edit()
                    .putBoolean(bookId + "-show_diacritics", !preferences.isShowDiacritics(bookId)).apply();
            viewModel.showDiacritics.setValue(isChecked);
        }
    }
}
