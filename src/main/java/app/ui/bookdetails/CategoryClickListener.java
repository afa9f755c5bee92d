/*
 * Click handler for a category view. It posts its category into the view model's
 * getBookReadingProgress LiveData, which is the same value CategoryObserver resets to null after
 * opening the category's book list.
 */
package app.ui.bookdetails;

import android.view.View;

import app.reader.model.category.Category;

public final class CategoryClickListener implements View.OnClickListener {

    public final BookDetailsFragment fragment;

    public final Category category;

    public CategoryClickListener(BookDetailsFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {

        BookDetailsFragment fragment = this.fragment;
        final Category category = this.category;
        fragment.getBookDetailsViewModel().getBookReadingProgress().setValue(category);
    }
}
