/*
 * Holds the views of the login screen: the email and password fields, the sign-in, Facebook and
 * guest buttons, and the social, language and back icons. The inflate overloads build the
 * activity_log_in layout and pass its root to bind, which casts it to a LinearLayout. The
 * constructor then finds every child view by id once, so later reads cost no lookup. An id absent
 * from the layout leaves its field null.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ketabonline.R;

/**
 * View binding of the login screen (layout activity_log_in).
 */
public final class LoginBinding implements ViewBinding {
    /**
     * rootView and rootLayout are the same object; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final TextInputEditText etEmail;
    public final TextInputEditText etPassword;
    public final TextView btnForgotMyAccount;
    public final TextView btnContinueAsGuest;
    public final AppCompatButton btnSignIn;
    public final AppCompatButton btnFacebook;
    public final LinearLayout llSignUp;
    public final ImageButton ibBack;
    public final ImageView ivFacebook;
    public final ImageView ivGmail;
    public final ImageView ivTwitter;
    public final ImageView ivLanguage;

    /**
     * Each lookup runs once here; the fields are final and never point to another view afterwards.
     */
    private LoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.etEmail = rootView.findViewById(R.id.et_email);
        this.etPassword = rootView.findViewById(R.id.et_password);
        this.btnForgotMyAccount = rootView.findViewById(R.id.btn_forgotMyAccount);
        this.btnContinueAsGuest = rootView.findViewById(R.id.btn_continueAsGuest);
        this.btnSignIn = rootView.findViewById(R.id.btn_signIn);
        this.btnFacebook = rootView.findViewById(R.id.btn_facebook);
        this.llSignUp = rootView.findViewById(R.id.ll_sign_up);
        this.ibBack = rootView.findViewById(R.id.ib_back);
        this.ivFacebook = rootView.findViewById(R.id.iv_facebook);
        this.ivGmail = rootView.findViewById(R.id.iv_gmail);
        this.ivTwitter = rootView.findViewById(R.id.iv_twitter);
        this.ivLanguage = rootView.findViewById(R.id.iv_language);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container.
     */
    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to make layout params; attaching is done by hand below, so the
        // layout root is what bind receives.
        View root = inflater.inflate(R.layout.activity_log_in, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LoginBinding bind(View root) {
        // A root that is not a LinearLayout throws ClassCastException.
        return new LoginBinding((LinearLayout) root);
    }
}
