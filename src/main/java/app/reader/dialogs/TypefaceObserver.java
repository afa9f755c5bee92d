/*
 * Shows the display name of each non-null FontFamily that is emitted in the dialog's font label,
 * resolving the name with the dialog's context. Null values, and updates that arrive while the
 * dialog has no context, leave the label as it is.
 */
package app.reader.dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ketabonline.R;

import app.reader.controls.FontFamily;

import androidx.lifecycle.Observer;

public final class TypefaceObserver implements Observer {
    public final TextAppearanceDialog dialog;

    public TypefaceObserver(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        FontFamily fontFamily = (FontFamily) obj;
        if (fontFamily != null) {
            Context context = dialog.getContext();
            if (context != null) {
                View view = dialog.getView();
                ((AppCompatTextView) (view == null ? null : view.findViewById(R.id.tv_font)))
                        .setText(fontFamily.getDisplayName(context));
            }
        }
    }
}
