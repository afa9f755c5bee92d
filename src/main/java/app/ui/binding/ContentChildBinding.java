/*
 * Holds the views of one child row of a book's index tree. The views are found by the caller and
 * passed in, so no lookup happens here. Unlike the header row, it also carries a Space.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of book_content_child_list_item: a row of the book's index tree (ContentsFragment).
 */
public final class ContentChildBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final View separator;
    public final Space spacer;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Each field keeps exactly what is passed, null included.
     */
    public ContentChildBinding(ConstraintLayout rootView, ImageView icon, View separator, Space spacer, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.icon = icon;
        this.separator = separator;
        this.spacer = spacer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
