package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a form with five edit texts, rooted at a LinearLayout. Exposed views are final
 * and assigned once.
 */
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

    /**
     * The five EditText arguments map to firstInput through fifthInput strictly by position. A
     * reordered call still compiles and binds inputs to the wrong fields.
     */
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

    @Override
    public View getRoot() {
        return rootView;
    }
}
