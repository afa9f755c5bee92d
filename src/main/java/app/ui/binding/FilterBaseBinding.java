/*
 * Abstract base for a filter screen's view binding: a subclass hands every view of the layout to
 * the constructor, which passes the binding component, root and observed-field count on to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FilterBaseBinding extends ViewDataBinding {

    public final FrameLayout listContainer;

    public FilterBaseBinding(Object bindingComponent, View root, int localFieldCount,
                             AppBarLayout appBarLayout, ImageButton cancelBtn, TextInputEditText etFilterItems,
                             LinearLayout filterMain, FrameLayout filterListView,
                             TextInputLayout ilFilterItems, TextView nameToolbar,
                             RecyclerView rvContent, TextView tvFilterByAuthor,
                             TextView tvFilterByCategory, TextView tvFilterBySubject,
                             TextView tvFilterByTranslator, TextView tvFilterByUserComments,
                             TextView tvFilterTitle, LinearLayout viewFilterFullList) {
        super(bindingComponent, root, localFieldCount);
        // Of all the views passed in, only the frame given as filterListView is kept, as
        // listContainer; the other views are accepted and not stored.
        this.listContainer = filterListView;
    }
}
