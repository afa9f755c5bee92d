/*
 * On each click, sets this row's Category as the selected category in the view holder's
 * CategoriesViewModel.
 */
package app.categories;

import android.util.Log;
import android.view.View;

import app.reader.model.category.Category;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoriesAdapter.CategoryViewHolder host;
    public final Category category;

    public CategoryClickListener(CategoriesAdapter.CategoryViewHolder host, Category category) {
        this.host = host;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        CategoriesViewModel viewModel = host.getViewModel();
        // This logs the Category's toString result, not only its id.
        Log.d("TAG", "showing category id: " + category);
        viewModel.getSelectedCategory().setValue(category);
    }
}
