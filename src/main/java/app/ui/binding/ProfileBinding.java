/*
 * Exposes the views of the merge-accounts layout: a text view for the forgot-account action, the
 * sign-in button, email and password inputs, a close button and two image views. inflate builds
 * the view tree from the layout and delegates to bind. bind looks up each view by id, constructs
 * the binding and then points the mutable root alias at rootView. Instances should come from bind
 * or inflate, since the constructor leaves root unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ProfileBinding implements ViewBinding {

    public final TextView title;

    public final AppCompatButton button;

    public final LinearLayout rootView;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final ImageButton toggleButton;

    public final ImageView avatar;

    public final ImageView badge;

    // The name the merge dialog's observers read; the same view as rootView.
    public LinearLayout root;

    /**
     * Stores the root and the seven views after it, in argument order; bind passes null for
     * several later arguments, including the toolbar.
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

    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through a separate addView call instead of the inflater, so a null parent
     * with attachToParent true throws NullPointerException.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ketabonline.R.layout.fragment_merge_accounts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The view behind btn_forgotMyAccount is cast to TextView, so any TextView subclass, Button
     * included, satisfies it. Each lookup that finds nothing leaves its field null.
     */
    public static ProfileBinding bind(View root) {
        ProfileBinding binding = new ProfileBinding(
                (LinearLayout) root,
                (TextView) root.findViewById(com.ketabonline.R.id.btn_forgotMyAccount),
                (AppCompatButton) root.findViewById(com.ketabonline.R.id.btn_signIn),
                (TextInputEditText) root.findViewById(com.ketabonline.R.id.et_email),
                (TextInputEditText) root.findViewById(com.ketabonline.R.id.et_password),
                (ImageButton) root.findViewById(com.ketabonline.R.id.ib_close),
                (ImageView) root.findViewById(com.ketabonline.R.id.iv_facebook),
                (ImageView) root.findViewById(com.ketabonline.R.id.iv_gmail),
                null,
                null,
                null,
                null,
                null,
                (TextInputLayout) root.findViewById(com.ketabonline.R.id.til_email),
                (TextInputLayout) root.findViewById(com.ketabonline.R.id.til_password),
                null);
        // Set after construction because root is not final; both names then refer to one
        // LinearLayout.
        binding.root = binding.rootView;
        return binding;
    }
}
