/*
 * Holds direct references to the views of the change-password layout so callers avoid repeated
 * lookups. An instance comes from inflate, which inflates the layout unattached and passes the
 * root to bind, or from bind on a root the caller already has. bind looks each view up by id,
 * casts it and passes it to the constructor. The same root LinearLayout fills rootView and
 * container, and after construction also rootLayout, so all three refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
    public final AppCompatButton button;

    public final LinearLayout rootView;

    public final EditText searchInput;

    public final TextInputEditText textInput;

    public final ImageButton clearButton;

    public final LinearLayout container;

    // The name the change-password observers read; the same view as rootView.
    public LinearLayout rootLayout;

    public FormBinding(
            LinearLayout rootView,
            AppCompatButton button,
            EditText searchInput,
            TextInputEditText textInput,
            ImageButton clearButton,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            LinearLayout container,
            TextInputLayout firstLayout,
            TextInputLayout secondLayout,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.searchInput = searchInput;
        this.textInput = textInput;
        this.clearButton = clearButton;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attaching forced off and then adds the view with a separate addView call, so
     * parent must be non-null whenever attachToParent is true. The one-argument overload passes a
     * null parent and attaches nothing.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ketabonline.R.layout.fragment_change_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Argument order decides the fields: et_confirmPassword goes to searchInput, et_password to
     * textInput and ib_back to clearButton. A lookup that finds nothing leaves its field null,
     * while a view of another class throws ClassCastException at the cast.
     */
    public static FormBinding bind(View root) {
        FormBinding binding = new FormBinding(
                (LinearLayout) root,
                (AppCompatButton) root.findViewById(com.ketabonline.R.id.btn_change_password),
                (EditText) root.findViewById(com.ketabonline.R.id.et_confirmPassword),
                (TextInputEditText) root.findViewById(com.ketabonline.R.id.et_password),
                (ImageButton) root.findViewById(com.ketabonline.R.id.ib_back),
                null,
                null,
                (LinearLayout) root,
                (TextInputLayout) root.findViewById(com.ketabonline.R.id.til_password),
                (TextInputLayout) root.findViewById(com.ketabonline.R.id.til_confirmPassword),
                (Toolbar) root.findViewById(com.ketabonline.R.id.toolbar));
        // rootLayout is not final, so it is filled here after construction; an instance built
        // through the constructor alone leaves it null.
        binding.rootLayout = binding.rootView;
        return binding;
    }
}
