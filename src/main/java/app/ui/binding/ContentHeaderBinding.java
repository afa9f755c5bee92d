/*
 * Holds the views of one header row of a book's index tree. The caller finds the views and passes
 * them in. It matches the child row except that it has no Space.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of book_content_header_list_item: a row of the book's index tree (ContentsFragment).
 */
public final class ContentHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final View separator;

    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Each field keeps exactly what is passed, null included.
     */
    public ContentHeaderBinding(ConstraintLayout rootView, ImageView icon, View separator, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.icon = icon;
        this.separator = separator;

        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
