/*
 * Prepares the home screen's search boxes after the authors tab is chosen. It hides the main
 * search box and, if the authors fragment is added, clears and shows the secondary box with the
 * author hint. It then wires author filtering and a sort action to the box and hands the box to
 * the fragment. It runs as a task posted by LibraryTabListener after the fragment replacement has
 * been requested.
 */
package app.ui.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import app.authors.ui.AuthorsFragment;
import app.authors.ui.FilterAuthorsLambda;
import app.ui.util.AppExtensionsKt;

import androidx.core.content.ContextCompat;

import unnamed.SortSheetLambda;

public final class AuthorSearchSetupTask implements Runnable {

    public final AuthorsFragment authorsFragment;
    public final HomeFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        AuthorsFragment authorsFragment = this.authorsFragment;
        HomeFragment owner = this.owner;
        int i = HomeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(authorsFragment, "$it");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        View view = owner.getView();
        // Ends early when the home fragment has no view, for example if the task runs after that
        // view was destroyed.
        if (view == null) {
            return;
        }
        View findViewById = view == null ? null : view.findViewById(R.id.et_search);
        // If either search box is missing from the home layout, the check throws here.
        Intrinsics.checkNotNullExpressionValue(findViewById, "et_search");
        EditText mainSearchBox = (EditText) findViewById;
        View view2 = owner.getView();
        View findViewById2 = view2 == null ? null : view2.findViewById(R.id.et_search_authors);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "et_search_authors");
        EditText authorsSearchBox = (EditText) findViewById2;
        NoOpHandler noOpHandler = NoOpHandler.INSTANCE;
        Intrinsics.checkNotNullParameter(mainSearchBox, "mainSearchBox");
        Intrinsics.checkNotNullParameter(authorsSearchBox, "authorsSearchBox");
        // The main box is hidden even when the authors fragment is not added, which leaves both
        // boxes hidden.
        mainSearchBox.setVisibility(8);
        if (authorsFragment.isAdded()) {
            // Clears text left from another tab before the author filter is attached to the box.
            authorsSearchBox.getText().clear();
            authorsSearchBox.setVisibility(0);
            authorsSearchBox.setHint(authorsFragment.getString(R.string.search_for_author));
            // The search box gets the author filter and one sort action; the clear-button setup
            // below gets a second sort action built with a different first argument.
            AppExtensionsKt.setupSearchBox(authorsSearchBox, new FilterAuthorsLambda(authorsFragment), null, new SortSheetLambda(0, authorsFragment));
            Context context = authorsSearchBox.getContext();
            Drawable b = ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp);
            // Without the close icon, neither the clear button nor the search and sort icons are
            // set.
            if (b != null) {
                AppExtensionsKt.setClearButton(authorsSearchBox, b, ContextCompat.getDrawable(authorsSearchBox.getContext(), R.drawable.ic_search_black_24dp), null, ContextCompat.getDrawable(authorsSearchBox.getContext(), R.drawable.ic_sort), new SortSheetLambda(1, authorsFragment), null);
            }
            // The authors fragment receives the same box that was just configured.
            authorsFragment.setSearchEditText(authorsSearchBox);
        }
    }

    public AuthorSearchSetupTask(AuthorsFragment authorsFragment, HomeFragment homeFragment) {
        this.authorsFragment = authorsFragment;
        this.owner = homeFragment;
    }
}
