package app.ui.binding;

import android.view.View;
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

/**
 * View binding for a registration form rooted at a LinearLayout. Every exposed view is final and
 * assigned once in the constructor.
 */
public final class RegisterFormBinding implements ViewBinding {
    public final AppCompatButton button;

    public final LinearLayout rootView;

    public final TextInputEditText textInput;
    public final EditText firstEdit;
    public final EditText secondEdit;

    public final ImageButton actionButton;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    /**
     * Order is the contract here. Many arguments share a type, so a swapped pair still compiles
     * and silently binds the wrong view.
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
        // Field names differ from parameter names. textInput takes the first text field, and
        // firstEdit and secondEdit take the second and third edit texts.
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
}
