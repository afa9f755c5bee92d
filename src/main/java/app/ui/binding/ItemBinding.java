/*
 * Groups the views of one list row, namely a root, an icon, a container and two text views, so
 * code can reach them without lookups. Unlike the other bindings here it has no inflate or bind,
 * so whoever creates it must supply every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final LinearLayout container;

    public final TextView title;
    public final TextView subtitle;

    public ItemBinding(
            LinearLayout rootView,
            ImageView icon,
            LinearLayout container,
            LinearLayout placeholder,
            TextView title,
            TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
