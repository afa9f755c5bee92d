/*
 * Sets up the home screen's main search box for the bookstore tab. It hides the secondary box and,
 * when the library fragment is added, shows the main box as a non-focusable button whose click
 * runs search through the home fragment. It also adds clear and search icons. It is posted by
 * LibraryTabListener after the bookstore fragment replaces the library container.
 */
package app.ui.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import app.bookstore.library.LibraryFragment;
import app.bookstore.library.SearchClickListener;
import app.ui.util.AppExtensionsKt;

import androidx.core.content.ContextCompat;

public final class SearchBoxSetupTask implements Runnable {


    public final HomeFragment owner;
    public final LibraryFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        HomeFragment owner = this.owner;
        LibraryFragment fragment = this.fragment;
        int i = HomeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        View view = owner.getView();
        // Unlike the other setup tasks, this checks that the main box exists, so a missing view or
        // box just ends the task; a missing secondary box still throws below.
        if (((EditText) (view == null ? null : view.findViewById(R.id.et_search))) != null) {
            View view2 = owner.getView();
            View findViewById = view2 == null ? null : view2.findViewById(R.id.et_search);
            Intrinsics.checkNotNullExpressionValue(findViewById, "et_search");
            EditText mainSearchBox = (EditText) findViewById;
            View view3 = owner.getView();
            View findViewById2 = view3 == null ? null : view3.findViewById(R.id.et_search_authors);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "et_search_authors");
            EditText authorsSearchBox = (EditText) findViewById2;
            // OpenSearchAction wraps the home fragment; SearchClickListener runs it only while the
            // library fragment is added.
            OpenSearchAction openSearchAction = new OpenSearchAction(owner);
            Intrinsics.checkNotNullParameter(mainSearchBox, "mainSearchBox");
            Intrinsics.checkNotNullParameter(authorsSearchBox, "authorsSearchBox");
            // The secondary box is hidden even when the library fragment is not added.
            authorsSearchBox.setVisibility(8);
            if (fragment.isAdded()) {
                mainSearchBox.setVisibility(0);
                // Not focusable, so a tap does not focus the box for typing and instead reaches
                // the click listener set next.
                mainSearchBox.setFocusable(false);
                mainSearchBox.setOnClickListener(new SearchClickListener(fragment, openSearchAction));
                Context context = mainSearchBox.getContext();
                Drawable b = ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp);
                // Without the close icon, no icons are attached to the main box.
                if (b != null) {
                    AppExtensionsKt.setClearButton(mainSearchBox, b, ContextCompat.getDrawable(mainSearchBox.getContext(), R.drawable.ic_search_black_24dp), null, null, null, null);
                }
            }
        }
    }

    public SearchBoxSetupTask(HomeFragment homeFragment, LibraryFragment libraryFragment) {
        this.owner = homeFragment;
        this.fragment = libraryFragment;
    }
}
