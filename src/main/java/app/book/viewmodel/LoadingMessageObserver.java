/*
 * Hides the content-loading message when the observed value is true.
 */
package app.book.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

/**
 * Observer for content loading message
 */
public final class LoadingMessageObserver implements Observer<Boolean> {
    private final ReaderFragment fragment;

    public LoadingMessageObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // false and null leave the message as it is; nothing in this observer makes it visible
        // again.
        if (Boolean.TRUE.equals(loading)) {
            fragment.getView().<TextView>findViewById(R.id.contentLoadingMessage).setVisibility(View.GONE);
        }
    }
}
