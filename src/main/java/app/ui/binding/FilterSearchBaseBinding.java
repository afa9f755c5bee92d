/*
 * Abstract base for the filter search binding. It keeps the search text field and the outer list
 * frame, and holds the FilterViewModel that a subclass's setViewModel stores and getViewModel
 * returns.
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

import app.books.filter.FilterViewModel;

public abstract class FilterSearchBaseBinding extends ViewDataBinding {

    public final TextInputEditText searchInput;
    public final FrameLayout filterContainer;
    /**
     * Public, so subclass code and its callbacks read it directly; it stays null until
     * setViewModel runs.
     */
    public FilterViewModel mViewModel;

    public FilterSearchBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   AppBarLayout appBarLayout, ImageButton cancelBtn,
                                   TextInputEditText etFilterItems, FrameLayout filterListView,
                                   LinearLayout filterMain,
                                   FrameLayout listContainer, TextInputLayout ilFilterItems, TextView nameToolbar,
                                   RecyclerView rvContent) {
        super(bindingComponent, root, localFieldCount);
        // Only etFilterItems and listContainer are kept, as searchInput and filterContainer; the
        // other views passed in are not stored.
        this.searchInput = etFilterItems;
        this.filterContainer = listContainer;
    }

    public abstract void setViewModel(FilterViewModel viewModel);

    public FilterViewModel getViewModel() {
        return mViewModel;
    }

}
