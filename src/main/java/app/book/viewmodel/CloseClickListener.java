/*
 * Finishes the host activity when the close button is clicked.
 */
package app.book.viewmodel;

import android.app.Activity;
import android.view.View;

// Listener for close button
public final class CloseClickListener implements View.OnClickListener {
    private final ReaderFragment fragment;

    public CloseClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
