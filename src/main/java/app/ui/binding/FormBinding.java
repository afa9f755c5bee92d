package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for a form rooted at a LinearLayout. Each exposed view is final and set once from
 * the matching constructor argument.
 */
public final class FormBinding implements ViewBinding {
    public final AppCompatButton button;

    public final LinearLayout rootView;

    public final EditText searchInput;

    public final TextInputEditText textInput;

    public final ImageButton clearButton;

    public final LinearLayout container;

    /**
     * Arguments are matched purely by position. Four LinearLayouts and two TextInputLayouts share
     * types, so swapping any of them still compiles but binds the wrong view.
     */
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
}
