/*
 * Gives the sign-up screen typed access to its five text fields, sign-up button, back button,
 * Facebook image and two inner containers. inflate creates the view tree and passes its root to
 * bind. bind finds each view by id, builds the binding and then fills the mutable alias fields
 * that the screen reads. The final fields and the aliases refer to the same view objects, so text
 * or listeners set through either name affect one widget.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class MultiFieldFormBinding implements ViewBinding {
    public final AppCompatButton button;

    public final LinearLayout rootView;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;

    public final ImageButton closeButton;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    // The names the sign-up screen reads; they hold the same views as the fields above.
    public LinearLayout rootLayout;
    public EditText etFirstName;
    public EditText etLastName;
    public EditText etEmail;
    public EditText etPassword;
    public EditText etConfirmPassword;
    public AppCompatButton btnSignUp;
    public ImageButton ibBack;
    public ImageView ivFacebook;

    public MultiFieldFormBinding(
            LinearLayout rootView,
            AppCompatButton button,
            EditText firstInput,
            EditText secondInput,
            EditText thirdInput,
            EditText fourthInput,
            EditText fifthInput,
            ImageButton closeButton,
            ImageView firstImage,
            ImageView secondImage,
            ImageView thirdImage,
            LinearLayout leftContainer,
            LinearLayout rightContainer,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.closeButton = closeButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    /**
     * Narrows the return type to LinearLayout, so callers get the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MultiFieldFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the parent receives the view through addView after inflation,
     * so parent must not be null in that case.
     */
    public static MultiFieldFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ketabonline.R.layout.fragment_sign_up, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Argument order matters: the five EditText ids go in the order first name, last name, email,
     * password, confirm password, which maps them to firstInput through fifthInput.
     */
    public static MultiFieldFormBinding bind(View root) {
        MultiFieldFormBinding binding = new MultiFieldFormBinding(
                (LinearLayout) root,
                (AppCompatButton) root.findViewById(com.ketabonline.R.id.btn_signUp),
                (EditText) root.findViewById(com.ketabonline.R.id.et_firstName),
                (EditText) root.findViewById(com.ketabonline.R.id.et_lastName),
                (EditText) root.findViewById(com.ketabonline.R.id.et_email),
                (EditText) root.findViewById(com.ketabonline.R.id.et_password),
                (EditText) root.findViewById(com.ketabonline.R.id.et_confirmPassword),
                (ImageButton) root.findViewById(com.ketabonline.R.id.ib_back),
                (ImageView) root.findViewById(com.ketabonline.R.id.iv_facebook),
                null,
                null,
                (LinearLayout) root.findViewById(com.ketabonline.R.id.ll_names),
                (LinearLayout) root.findViewById(com.ketabonline.R.id.ll_login),
                (Toolbar) root.findViewById(com.ketabonline.R.id.toolbar));
        // Each alias copies a final field; for example, etEmail gets thirdInput, which came from
        // et_email. Adding an alias means adding both the field and its assignment here.
        binding.rootLayout = binding.rootView;
        binding.etFirstName = binding.firstInput;
        binding.etLastName = binding.secondInput;
        binding.etEmail = binding.thirdInput;
        binding.etPassword = binding.fourthInput;
        binding.etConfirmPassword = binding.fifthInput;
        binding.btnSignUp = binding.button;
        binding.ibBack = binding.closeButton;
        // ivFacebook comes from a second lookup of iv_facebook, because the constructor keeps none
        // of its image arguments.
        binding.ivFacebook = (ImageView) root.findViewById(com.ketabonline.R.id.iv_facebook);
        return binding;
    }
}
