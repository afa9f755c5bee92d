/*
 * Sets each tab's title when the mediator asks for it, based on the view model's contents mode and
 * the fragment's user_library argument. Outside contents mode, a user library hides the tab
 * layout, shows the book title view, and returns without setting any text. Otherwise position 0
 * gets book_title, and positions 1 and 2 get book_content in a user library or authors elsewhere.
 * Positions from 3 up, or a missing context, get a null title.
 */
package app.library.books.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ketabonline.R;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final SearchResultsFragment fragment;

    public TabConfigurator(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        SearchResultsFragment fragment = this.fragment;
        boolean searchActive = fragment.getResultsViewModel().isContentsMode();
        String title = null;
        if (!searchActive) {
            Bundle arguments = fragment.getArguments();
            // This branch runs again for every tab configured, repeating the same visibility
            // changes each time.
            if (arguments != null && arguments.getBoolean("user_library")) {
                // the user's library shows a plain title instead of tabs
                View view = fragment.getView();
                ((TabLayout) (view == null ? null : view.findViewById(R.id.tab_layout))).setVisibility(View.GONE);
                View view1 = fragment.getView();
                ((TextView) (view1 != null ? view1.findViewById(R.id.tv_book_title) : null)).setVisibility(View.VISIBLE);
                return;
            }
        }
        // Example: in contents mode with user_library set, position 1 gets R.string.book_content;
        // without that argument it gets R.string.authors.
        if (i < 3) {
            if (i == 0) {
                Context context = fragment.getContext();
                if (context != null) {
                    title = context.getString(R.string.book_title);
                }
            } else {
                Bundle arguments = fragment.getArguments();
                if (arguments != null && arguments.getBoolean("user_library")) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        title = context.getString(R.string.book_content);
                    }
                } else {
                    Context context = fragment.getContext();
                    if (context != null) {
                        title = context.getString(R.string.authors);
                    }
                }
            }
        }
        // A null title is passed as is, so the tab shows no text.
        tab.setText(title);
    }
}
