/*
 * Returns from the profile to the main screen by starting MainActivity by class name in a new,
 * cleared task, and then calls removeFragment with the tag "MainActivity" when the host is an
 * AppCompatActivity.
 */
package app.ui.account;

import android.content.Intent;
import android.view.View;

import app.ui.util.AppExtensionsKt;
import my.gardatra.grandlibrary.ui.MainActivity;

public final class HomeClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public HomeClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent mainIntent = new Intent().setClassName(fragment.requireContext(), "my.gardatra.grandlibrary.ui.MainActivity"); // by name until MainActivity is in the build
        // NEW_TASK combined with CLEAR_TASK finishes the activities already in the task before
        // MainActivity starts, so pressing back does not return to the profile.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(mainIntent);
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        androidx.appcompat.app.AppCompatActivity appActivity = null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            appActivity = (androidx.appcompat.app.AppCompatActivity) activity;
        }
        // This runs only when the host is an AppCompatActivity.
        if (appActivity != null) {
            AppExtensionsKt.removeFragment(appActivity, "MainActivity");
        }
    }
}
