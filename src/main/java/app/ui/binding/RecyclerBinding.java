package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a list screen with a SwipeRefreshLayout, rooted at a LinearLayout. The list and
 * refresh layout are final and set once.
 */
public final class RecyclerBinding implements ViewBinding {
    public final AppCompatButton button;

    public final ImageButton menuButton;

    public final RecyclerView list;

    public final LinearLayout rootView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * top sits between menuButton and list, so callers must keep this exact argument order.
     */
    public RecyclerBinding(
            LinearLayout rootView,
            AppCompatButton button,
            ImageButton menuButton,
            LinearLayout top,
            RecyclerView list,
            SwipeRefreshLayout swipeRefresh,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.menuButton = menuButton;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
