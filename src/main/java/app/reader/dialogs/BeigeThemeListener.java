/*
 * Applies the beige reading theme, a beige background with black text. Both colours are resolved
 * from resources through the dialog's context and written to the view model. A click while the
 * dialog has no context, for example when it is detached, changes nothing.
 */
package app.reader.dialogs;

import android.content.Context;
import android.view.View;

import com.ketabonline.R;

public final class BeigeThemeListener implements View.OnClickListener {
    public final TextAppearanceDialog dialog;

    public BeigeThemeListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = dialog.getContext();
        if (context != null) {
            dialog.getViewModel().setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.beige_two));
            dialog.getViewModel().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
        }
    }
}
