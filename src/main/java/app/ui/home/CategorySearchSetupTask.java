/*
 * Prepares search for the categories tab. It hides the main search box and, when the categories
 * fragment is added, clears and shows the secondary box with the category hint. It then attaches a
 * category search handler and a sort reloader, and adds clear and search icons. It is posted by
 * LibraryTabListener after the categories fragment replaces the library container. Unlike the
 * authors task, it adds no sort icon and does not hand the box to the fragment.
 */
package app.ui.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import app.categories.CategoriesFragment;
import app.categories.CategoriesSortReloader;
import app.categories.CategorySearchHandler;
import app.ui.util.AppExtensionsKt;

import androidx.core.content.ContextCompat;

public final class CategorySearchSetupTask implements Runnable {

    public final CategoriesFragment categoriesFragment;
    public final HomeFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        CategoriesFragment categoriesFragment = this.categoriesFragment;
        HomeFragment owner = this.owner;
        int i = HomeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(categoriesFragment, "$it");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        View view = owner.getView();
        // With no home view there is nothing to configure, so the task does nothing.
        if (view == null) {
            return;
        }
        View findViewById = view == null ? null : view.findViewById(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(findViewById, "et_search");
        EditText mainSearchBox = (EditText) findViewById;
        View view2 = owner.getView();
        View findViewById2 = view2 == null ? null : view2.findViewById(R.id.et_search_authors);
        // Both ids must exist in the home layout; a missing one throws here.
        Intrinsics.checkNotNullExpressionValue(findViewById2, "et_search_authors");
        EditText authorsSearchBox = (EditText) findViewById2;
        NoOpAction noOpAction = NoOpAction.INSTANCE;
        Intrinsics.checkNotNullParameter(mainSearchBox, "mainSearchBox");
        Intrinsics.checkNotNullParameter(authorsSearchBox, "authorsSearchBox");
        // The main box is hidden whether or not the categories fragment is added.
        mainSearchBox.setVisibility(8);
        if (categoriesFragment.isAdded()) {
            // Clears text left from another tab before the category handler is attached.
            authorsSearchBox.getText().clear();
            authorsSearchBox.setVisibility(0);
            authorsSearchBox.setHint(categoriesFragment.getString(R.string.search_for_category));
            AppExtensionsKt.setupSearchBox(authorsSearchBox, new CategorySearchHandler(categoriesFragment), null, new CategoriesSortReloader(categoriesFragment));
            Context context = authorsSearchBox.getContext();
            Drawable b = ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp);
            if (b != null) {
                // Only the close and search icons are given; every other slot is null.
                AppExtensionsKt.setClearButton(authorsSearchBox, b, ContextCompat.getDrawable(authorsSearchBox.getContext(), R.drawable.ic_search_black_24dp), null, null, null, null);
            }
        }
    }

    public CategorySearchSetupTask(CategoriesFragment categoriesFragment, HomeFragment homeFragment) {
        this.categoriesFragment = categoriesFragment;
        this.owner = homeFragment;
    }
}
