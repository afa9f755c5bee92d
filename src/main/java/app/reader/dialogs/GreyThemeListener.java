/*
 * Applies the warm grey reading theme, a warm grey background with white text. Both colours are
 * resolved from resources through the dialog's context and set on the view model, background
 * first. Without a context the click does nothing.
 */
package app.reader.dialogs;

import android.content.Context;
import android.view.View;

import com.ketabonline.R;

public final class GreyThemeListener implements View.OnClickListener {
    public final TextAppearanceDialog dialog;

    public GreyThemeListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = dialog.getContext();
        if (context != null) {
            dialog.getViewModel().setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.warm_grey));
            dialog.getViewModel().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        }
    }
}
