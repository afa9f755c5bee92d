package app.sync;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.gardatra.grandlibrary.ui.MainActivity;

/**
 * This keeps only the MainActivity reference and declares no methods of its own.
 */
public final class NavigationItemListener implements BottomNavigationView.b_2 {
    public final MainActivity activity;

    public NavigationItemListener(final MainActivity activity) {
        this.activity = activity;
    }
}
