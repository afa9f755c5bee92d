/*
 * Switches the authors list to sort by date of death when tapped. It writes DIED_AT into the view
 * model's sort-mode value, which any observers of that value then act on, and closes the sort
 * sheet.
 */
package app.authors.ui;

import android.view.View;

import app.author.AuthorSortField;

public final class SortByDiedAtClickListener implements View.OnClickListener {
    public final AuthorsSortBottomSheet owner;

    @Override
    public final void onClick(View view) {
        AuthorsViewModel viewModel = owner.getViewModel();
        viewModel.getSortModeLiveData().setValue(AuthorSortField.DIED_AT);
        owner.dismiss();
    }

    public SortByDiedAtClickListener(AuthorsSortBottomSheet owner) {
        this.owner = owner;
    }
}
