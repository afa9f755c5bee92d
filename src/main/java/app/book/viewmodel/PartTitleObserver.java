/*
 * Shows the current part title, passed through formatVolumeNumber, in the part label, and hides
 * the label when there is no title.
 */
package app.book.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.ui.util.AppExtensionsKt;

/**
 * Observer for part title
 */
public final class PartTitleObserver implements Observer<String> {
    private final ReaderFragment fragment;

    public PartTitleObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String title) {
        TextView partView = null;

        if (title != null) {
            partView = fragment.getView().findViewById(R.id.tv_currentPart);
            partView.setText(AppExtensionsKt.formatVolumeNumber(title, partView.getContext()));
            partView.setVisibility(View.VISIBLE);
        }

        // partView stays null only when title was null, so this is the hide path; INVISIBLE keeps
        // the label's layout space.
        if(partView == null) {
            fragment.getView().<TextView>findViewById(R.id.tv_currentPart).setVisibility(View.INVISIBLE);
        }
    }
}
