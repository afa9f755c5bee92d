/*
 * Holds the views of the add-social dialog layout: a back button and two image views found by id
 * under a root LinearLayout. inflate builds the view tree and defers to bind. bind constructs the
 * binding and then copies the three views into the mutable alias fields ibBack, ivFacebook and
 * ivGmail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;

public final class HeaderBinding implements ViewBinding {
    public final ImageButton closeButton;

    public final ImageView logoImage;

    public final ImageView avatarImage;

    public final LinearLayout rootView;

    /**
     * Only the root and the three views after it are stored; bind passes null for the remaining
     * four arguments.
     */
    public HeaderBinding(LinearLayout rootView, ImageButton closeButton, ImageView logoImage, ImageView avatarImage,
                         ImageView imageView, LoginButton loginButton, LinearLayout linearLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.closeButton = closeButton;
        this.avatarImage = avatarImage;
    }

    // The names the add-social dialog reads; the same views as above.
    public ImageButton ibBack;
    public ImageView ivFacebook;
    public ImageView ivGmail;

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added with parent.addView after inflation, so a null parent is allowed only when
     * attachToParent is false.
     */
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ketabonline.R.layout.dialog_add_social, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HeaderBinding bind(View root) {
        HeaderBinding binding = new HeaderBinding(
                (LinearLayout) root,
                (ImageButton) root.findViewById(com.ketabonline.R.id.ib_back),
                (ImageView) root.findViewById(com.ketabonline.R.id.iv_facebook),
                (ImageView) root.findViewById(com.ketabonline.R.id.iv_gmail),
                null,
                null,
                null,
                null);
        // The aliases are assigned only here, so they stay null on an instance built with the
        // constructor alone; each alias and its final field name one widget.
        binding.ibBack = binding.closeButton;
        binding.ivFacebook = binding.logoImage;
        binding.ivGmail = binding.avatarImage;
        return binding;
    }
}
