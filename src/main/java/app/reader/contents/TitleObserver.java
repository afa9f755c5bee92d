/*
 * Shows the current part title on the part button, passing it through toDisplayText with the
 * button's context. A null title is ignored and the old text stays.
 */
package app.reader.contents;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class TitleObserver implements Observer {
    public final BookContentMenuFragment owner;

    public TitleObserver(BookContentMenuFragment bookContentMenuFragment) {
        this.owner = bookContentMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookContentMenuFragment owner = this.owner;
        String title = (String) obj;
        if (title != null) {
            View view = owner.getView();
            TextView partButton = (TextView) (view == null ? null : view.findViewById(R.id.btn_part));
            // The context is taken from the button itself, so no separate check of the fragment's
            // context is made.
            Context context = partButton.getContext();
            partButton.setText(AppExtensionsKt.toDisplayText(title, context));
        }
    }
}
