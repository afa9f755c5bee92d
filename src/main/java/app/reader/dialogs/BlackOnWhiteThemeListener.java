/*
 * Applies a black background with white text to the reader through the dialog's view model,
 * resolving both colours from resources with the dialog's context. A click while the dialog has no
 * context changes nothing, so the two colours are set together or not at all.
 */
package app.reader.dialogs;

import android.content.Context;
import android.view.View;

import com.ketabonline.R;

public final class BlackOnWhiteThemeListener implements View.OnClickListener {
    public final TextAppearanceDialog dialog;

    public BlackOnWhiteThemeListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = dialog.getContext();
        if (context != null) {
            // background colour, then text colour
            dialog.getViewModel().setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
            dialog.getViewModel().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        }
    }
}
