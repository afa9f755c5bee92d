package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;

/**
 * View binding for a header rooted at a LinearLayout. The close button, logo and avatar are final
 * and assigned once in the constructor, with no later rebinding.
 */
public final class HeaderBinding implements ViewBinding {
    public final ImageButton closeButton;

    public final ImageView logoImage;

    public final ImageView avatarImage;

    public final LinearLayout rootView;

    public HeaderBinding(LinearLayout rootView, ImageButton closeButton, ImageView logoImage, ImageView avatarImage,
                         ImageView imageView, LoginButton loginButton, LinearLayout linearLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.closeButton = closeButton;
        this.avatarImage = avatarImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
