/*
 * Shows the display name of each non-null TransitionType that is emitted in the dialog's
 * transition label. The name is looked up with the dialog's context, so updates that arrive while
 * the dialog has no context are skipped and the label keeps its previous text.
 */
package app.reader.dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ketabonline.R;

import app.reader.controls.TransitionType;

import androidx.lifecycle.Observer;

public final class TransitionObserver implements Observer {
    public final TextAppearanceDialog dialog;

    public TransitionObserver(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TransitionType transitionType = (TransitionType) obj;
        if (transitionType != null) {
            Context context = dialog.getContext();
            if (context != null) {
                View view = dialog.getView();
                ((AppCompatTextView) (view == null ? null : view.findViewById(R.id.tv_transition)))
                        .setText(transitionType.getDisplayName(context));
            }
        }
    }
}
