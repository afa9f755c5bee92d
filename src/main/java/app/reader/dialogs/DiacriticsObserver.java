/*
 * Mirrors a Boolean LiveData value onto the diacritics switch in the text-appearance dialog. Null
 * values leave the switch untouched. A change of checked state also fires the switch's change
 * listener, if one is registered.
 */
package app.reader.dialogs;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class DiacriticsObserver implements Observer {
    public final TextAppearanceDialog dialog;

    public DiacriticsObserver(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean showDiacritics = (Boolean) obj;
        if (showDiacritics != null) {
            boolean checked = showDiacritics;
            View view = dialog.getView();
            ((SwitchMaterial) (view == null ? null : view.findViewById(R.id.switch_textWithDiacritics)))
                    .setChecked(checked);
        }
    }
}
