/*
 * Connects the edit-profile layout to code: the save button, the email input, the first- and
 * last-name fields, the back button, the change-password container and the root. inflate builds
 * the view tree and defers to bind. bind looks each view up by id, passes it to the constructor,
 * then fills the aliases rootLayout, etFirstName, etLastName and etEmail with the same objects.
 * One root LinearLayout serves as rootView, rightContainer and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterFormBinding implements ViewBinding {
    public final AppCompatButton button;

    public final LinearLayout rootView;

    public final TextInputEditText textInput;
    public final EditText firstEdit;
    public final EditText secondEdit;

    public final ImageButton actionButton;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    // The names the edit-profile listeners and observers read; the same views as above.
    public LinearLayout rootLayout;
    public EditText etFirstName;
    public EditText etLastName;
    public TextInputEditText etEmail;

    /**
     * Parameter names differ from what bind supplies: firstNameField receives et_email,
     * emailEditText receives et_firstName and codeEditText receives et_lastName, so follow bind
     * when tracing which widget lands in which field.
     */
    public RegisterFormBinding(
            LinearLayout rootView,
            AppCompatButton button,
            TextInputEditText firstNameField,
            EditText emailEditText,
            EditText codeEditText,
            ImageButton actionButton,
            ImageView imageView,
            LinearLayout edittextsContainer,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            LinearLayout leftContainer,
            LinearLayout thirdLayout,
            LinearLayout rightContainer,
            TextInputLayout nameLayout,
            TextInputLayout phoneLayout,
            TextInputLayout addressLayout,
            Toolbar toolbar,
            TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.button = button;
        this.textInput = firstNameField;
        this.firstEdit = emailEditText;
        this.secondEdit = codeEditText;
        this.actionButton = actionButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RegisterFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, the call fails at addView, since attaching
     * happens after inflation rather than inside it.
     */
    public static RegisterFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ketabonline.R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Positions matter: leftContainer is the eleventh argument and gets ll_change_password, while
     * rightContainer is the thirteenth and gets the root itself.
     */
    public static RegisterFormBinding bind(View root) {
        RegisterFormBinding binding = new RegisterFormBinding(
                (LinearLayout) root,
                (AppCompatButton) root.findViewById(com.ketabonline.R.id.btn_save),
                (TextInputEditText) root.findViewById(com.ketabonline.R.id.et_email),
                (EditText) root.findViewById(com.ketabonline.R.id.et_firstName),
                (EditText) root.findViewById(com.ketabonline.R.id.et_lastName),
                (ImageButton) root.findViewById(com.ketabonline.R.id.ib_back),
                null,
                null,
                null,
                null,
                (LinearLayout) root.findViewById(com.ketabonline.R.id.ll_change_password),
                null,
                (LinearLayout) root,
                null,
                null,
                (TextInputLayout) root.findViewById(com.ketabonline.R.id.til_email),
                (Toolbar) root.findViewById(com.ketabonline.R.id.toolbar),
                null,
                null);
        // The aliases copy the final fields; for example, etEmail receives textInput, the et_email
        // view, so writes through either name reach the same widget.
        binding.rootLayout = binding.rootView;
        binding.etFirstName = binding.firstEdit;
        binding.etLastName = binding.secondEdit;
        binding.etEmail = binding.textInput;
        return binding;
    }
}
