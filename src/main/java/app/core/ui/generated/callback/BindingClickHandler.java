package app.core.ui.generated.callback;

import android.view.View;

/**
 * The click callback that Android's data-binding build generates for {@code android:onClick}
 * expressions: a view's click reaches its binding together with the expression's source id.
 */
public final class BindingClickHandler implements View.OnClickListener {

    public interface BindingClickListener {
        void onClick(int sourceId, View view);
    }

    private final BindingClickListener listener;
    private final int sourceId;

    public BindingClickHandler(BindingClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
