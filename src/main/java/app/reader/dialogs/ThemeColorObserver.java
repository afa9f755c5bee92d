/*
 * Highlights which of the four colour buttons in the text-appearance dialog matches an observed
 * colour value. Each emission first resets all four buttons to their plain backgrounds, then gives
 * the matching button its bordered background, so one button or none is marked at a time. Colours
 * are compared as resolved int colours against the white, beige, warm grey and black resources.
 */
package app.reader.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class ThemeColorObserver implements Observer {
    public final TextAppearanceDialog dialog;

    public ThemeColorObserver(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Integer color = (Integer) obj;
        if (color != null) {
            int colorValue = color.intValue();
            // Resetting all four buttons first clears the border left by the previous selection;
            // without it, the old and the new button could both look selected.
            View whiteView = dialog.getView();
            ((TextView) (whiteView == null ? null : whiteView.findViewById(R.id.btn_colorWhite)))
                    .setBackgroundResource(R.drawable.bg_color_white);
            View beigeView = dialog.getView();
            ((TextView) (beigeView == null ? null : beigeView.findViewById(R.id.btn_colorBeige)))
                    .setBackgroundResource(R.drawable.bg_color_beige_two);
            View greyView = dialog.getView();
            ((TextView) (greyView == null ? null : greyView.findViewById(R.id.btn_colorGrey)))
                    .setBackgroundResource(R.drawable.bg_color_warm_grey);
            View blackView = dialog.getView();
            ((TextView) (blackView == null ? null : blackView.findViewById(R.id.btn_colorBlack)))
                    .setBackgroundResource(R.drawable.bg_color_black);
            Context context = dialog.getContext();
            // Resolving the resource colours for the comparison needs a context; without one, all
            // four buttons stay plain.
            if (context != null) {
                // mark the button of the selected colour with a border
                if (colorValue == androidx.core.content.ContextCompat.getColor(context, R.color.white)) {
                    View view = dialog.getView();
                    ((TextView) (view != null ? view.findViewById(R.id.btn_colorWhite) : null))
                            .setBackgroundResource(R.drawable.bg_color_white_border);
                } else if (colorValue == androidx.core.content.ContextCompat.getColor(context, R.color.beige_two)) {
                    View view = dialog.getView();
                    ((TextView) (view != null ? view.findViewById(R.id.btn_colorBeige) : null))
                            .setBackgroundResource(R.drawable.bg_color_beige_two_border);
                } else if (colorValue == androidx.core.content.ContextCompat.getColor(context, R.color.warm_grey)) {
                    View view = dialog.getView();
                    ((TextView) (view != null ? view.findViewById(R.id.btn_colorGrey) : null))
                            .setBackgroundResource(R.drawable.bg_color_warm_grey_border);
                } else if (colorValue == androidx.core.content.ContextCompat.getColor(context, R.color.black)) {
                    View view = dialog.getView();
                    ((TextView) (view != null ? view.findViewById(R.id.btn_colorBlack) : null))
                            .setBackgroundResource(R.drawable.bg_color_black_border);
                }
            }
        }
    }
}
