/*
 * Opens the collections screen over the profile. It instantiates the screen by class name with the
 * activity's FragmentFactory and adds it into android.R.id.content under the tag
 * "MyCollectionsFragment". Nothing happens when the host is not an AppCompatActivity.
 */
package app.ui.account;

import android.view.View;

import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 我的收藏夹点击监听器
 */
public final class MyCollectionsClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public MyCollectionsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        androidx.appcompat.app.AppCompatActivity compatActivity = null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            compatActivity = (androidx.appcompat.app.AppCompatActivity) activity;
        }
        if (compatActivity != null) {
            // instantiate loads the class by name at runtime, so a missing or renamed class fails
            // here with an exception instead of at compile time.
            AppExtensionsKt.addFragment(compatActivity, compatActivity.getSupportFragmentManager().getFragmentFactory().instantiate(compatActivity.getClassLoader(), "app.ui.collections.CollectionsFragment"), android.R.id.content, "MyCollectionsFragment", Boolean.TRUE); // by name until CollectionsFragment is in the build
        }
    }
}
