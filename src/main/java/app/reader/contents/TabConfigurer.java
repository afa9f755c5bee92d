/*
 * Names the contents-menu tabs for a TabLayoutMediator by position and asks the pager to show the
 * tab's position each time a tab is configured.
 */
package app.reader.contents;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ketabonline.R;

public final class TabConfigurer implements TabLayoutMediator.TabConfigurationStrategy {
    public final BookContentMenuFragment owner;

    public TabConfigurer(BookContentMenuFragment bookContentMenuFragment) {
        this.owner = bookContentMenuFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        BookContentMenuFragment owner = this.owner;
        String title;
        // Positions 0, 1 and 2 take the content, bookmarks and notes strings. Without a context
        // the title is null, and any other position gets the literal text else.
        if (i == 0) {
            Context context = owner.getContext();
            title = context != null ? context.getString(R.string.content) : null;
        } else if (i == 1) {
            Context context = owner.getContext();
            title = context != null ? context.getString(R.string.bookmarks) : null;
        } else if (i == 2) {
            Context context = owner.getContext();
            title = context != null ? context.getString(R.string.notes) : null;
        } else {
            title = "else";
        }
        tab.setText(title);
        View view = owner.getView();
        ((ViewPager2) (view != null ? view.findViewById(R.id.viewPager_bookContent) : null)).setCurrentItem(tab.getPosition(), true);
    }
}
