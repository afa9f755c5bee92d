/*
 * Closes the search screen by popping the parent fragment manager's back stack, but only when it
 * holds at least one entry. With an empty back stack the click does nothing.
 */
package app.search;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class SearchClearClickListener implements View.OnClickListener {
    public final BookSearchFragment fragment;

    public SearchClearClickListener(BookSearchFragment bookSearchFragment) {
        this.fragment = bookSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment this$0 = this.fragment;
        int i2 = BookSearchFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getParentFragmentManager().getBackStackEntryCount() > 0) {
            this$0.getParentFragmentManager().popBackStack();
        }
    }
}
