/*
 * Builds a new fragment on every tab selection and swaps it into R.id.container through
 * replaceFragment. The settings item is matched by id, and every other item falls through to
 * HomeFragment.
 */
package app.sync;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ketabonline.R;

import app.settings.SettingsFragment;
import app.ui.home.HomeFragment;
import app.ui.util.AppExtensionsKt;
import my.gardatra.grandlibrary.ui.MainActivity;

/**
 * Switches MainActivity's bottom tabs: the bookstore, the user's library (HomeFragment in user
 * mode) and the settings.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        final Fragment fragment;
        String tag = "HomeFragment";
        if (item.getItemId() == R.id.nav_settings) {
            fragment = new SettingsFragment();
            tag = "SettingsFragment";
        } else {
            fragment = new HomeFragment();
            final Bundle arguments = new Bundle();
            // The flag is true only for nav_my_library, so any other unmatched id gets a non-user
            // HomeFragment; both HomeFragment modes share the "HomeFragment" tag.
            arguments.putBoolean("arg is user home fragment", item.getItemId() == R.id.nav_my_library);
            fragment.setArguments(arguments);
        }
        AppExtensionsKt.replaceFragment(activity, fragment, R.id.container, tag);
        // Returning true tells the bottom navigation to show the item as selected.
        return true;
    }
}
