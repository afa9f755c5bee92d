/*
 * Abstract base for a home section binding that keeps the title text view and the
 * CategoriesViewModel a subclass stores through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.categories.CategoriesViewModel;

public abstract class HomeSectionBaseBinding extends ViewDataBinding {

    public CategoriesViewModel mViewModel;
    public final TextView titleText;

    public HomeSectionBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout categoriesBar, ContentLoadingProgressBar loadingProgress,
                                  RecyclerView rvCategories, TextView tvTitle, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        // Only titleText is kept; the bar, progress bar, list and tv_title views passed in are not
        // stored.
        this.titleText = titleText;
    }

    public abstract void setViewModel(CategoriesViewModel viewModel);

}
