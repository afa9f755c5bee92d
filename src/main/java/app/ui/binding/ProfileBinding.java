package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for a profile screen rooted at a LinearLayout. Every exposed view is final and set
 * once here.
 */
public final class ProfileBinding implements ViewBinding {

    public final TextView title;

    public final AppCompatButton button;

    public final LinearLayout rootView;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final ImageButton toggleButton;

    public final ImageView avatar;

    public final ImageView badge;

    /**
     * Argument order is the contract. emailInput and passwordInput share a type, as do avatar,
     * badge and the following image, so swapped arguments compile but bind the wrong views.
     */
    public ProfileBinding(
            LinearLayout rootView,
            TextView title,
            AppCompatButton button,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            ImageButton toggleButton,
            ImageView avatar,
            ImageView badge,
            ImageView imageView,
            LinearLayout linearLayout,
            LinearLayout containerLayout,
            LoginButton loginButton,
            LinearLayout contentLayout,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.title = title;
        this.button = button;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toggleButton = toggleButton;
        this.avatar = avatar;
        this.badge = badge;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
