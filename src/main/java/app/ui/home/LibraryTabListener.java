/*
 * Switches the home screen's library area between authors, bookstore and categories when a tab
 * radio button is checked. Each branch builds the matching fragment with page 0 and the home
 * fragment's user-home flag, and replaces the child fragment in R.id.library_container. It then
 * posts a setup task for that tab's search boxes to the view. Posting runs the setup after the
 * current message, once the replace has been requested. Ids other than the three tabs, or a home
 * fragment that is not added, do nothing.
 */
package app.ui.home;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.ketabonline.R;

import app.authors.ui.AuthorsFragment;
import app.bookstore.library.LibraryFragment;
import app.categories.CategoriesFragment;
import app.ui.util.AppExtensionsKt;

import androidx.fragment.app.FragmentManager;

public final class LibraryTabListener implements RadioGroup.OnCheckedChangeListener {

    public final HomeFragment fragment;
    /**
     * Used only to post the search-box setup tasks to the UI thread's queue.
     */
    public final View view;

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        HomeFragment fragment = this.fragment;
        View view = this.view;
        int i2 = HomeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        // getChildFragmentManager throws on a fragment that is not attached, so clicks while
        // detached are ignored.
        if (fragment.isAdded()) {
            if (i == R.id.rb_authors) {
                // isUserHome is read on each check change, so the new fragment gets the flag's
                // current value.
                boolean z = fragment.isUserHome;
                app.authors.ui.AuthorsFragment authorsFragment = new AuthorsFragment();
                Bundle bundle = new Bundle();
                // Every tab's fragment starts at page 0.
                bundle.putInt("arg page number", 0);
                bundle.putBoolean("arg is user library", z);
                authorsFragment.setArguments(bundle);
                FragmentManager o = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o, "childFragmentManager");
                AppExtensionsKt.replaceFragment(o, authorsFragment, R.id.library_container, "my.gardatra.grandlibrary.ui.home.authors.AuthorsFragment");
                // Posted rather than run directly, so the search setup comes after the replacement
                // has been requested.
                view.post(new AuthorSearchSetupTask(authorsFragment, fragment));
            } else if (i == R.id.rb_bookstore) {
                boolean z2 = fragment.isUserHome;
                app.bookstore.library.LibraryFragment bookstoreFragment = new LibraryFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("arg page number", 0);
                bundle2.putBoolean("arg is user library", z2);
                bookstoreFragment.setArguments(bundle2);
                FragmentManager o2 = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o2, "childFragmentManager");
                AppExtensionsKt.replaceFragment(o2, bookstoreFragment, R.id.library_container, "my.gardatra.grandlibrary.ui.home.library.BookstoreFragment");
                // SearchBoxSetupTask takes the home fragment first, the reverse of the other two
                // setup tasks.
                view.post(new SearchBoxSetupTask(fragment, bookstoreFragment));
            } else if (i == R.id.rb_categories) {
                boolean z3 = fragment.isUserHome;
                CategoriesFragment categoriesFragment = new CategoriesFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("arg page number", 0);
                bundle3.putBoolean("arg is user library", z3);
                // Only the categories tab gets a sort field, "ORDER", and an explicit hide_top_bar
                // of false.
                bundle3.putString("sort_field", "ORDER");
                bundle3.putBoolean("hide_top_bar", false);
                categoriesFragment.setArguments(bundle3);
                FragmentManager o3 = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o3, "childFragmentManager");
                // Each tab uses its own fixed tag for its fragment in the child manager.
                AppExtensionsKt.replaceFragment(o3, categoriesFragment, R.id.library_container, "my.gardatra.grandlibrary.ui.home.categories.CategoriesFragment");
                view.post(new CategorySearchSetupTask(categoriesFragment, fragment));
            }
        }
    }

    public LibraryTabListener(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.view = view;
    }
}
