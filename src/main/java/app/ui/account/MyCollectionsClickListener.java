package app.ui.account;

import android.view.View;

import app.ui.collections.CollectionsFragment;
import app.ui.util.AppExtensionsKt;
import l.z.c.j;

/**
 * 我的收藏夹点击监听器
 */
public final class MyCollectionsClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public MyCollectionsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Adds CollectionsFragment over android.R.id.content under the tag MyCollectionsFragment; if
     * the host activity is not of the expected type, nothing happens.
     */
    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        t.n.c.p activity = fragment.l();
        t.b.c.j compatActivity = null;
        if (activity instanceof t.b.c.j) {
            compatActivity = (t.b.c.j) activity;
        }
        if (compatActivity != null) {
            AppExtensionsKt.addFragment(compatActivity, new CollectionsFragment(), android.R.id.content, "MyCollectionsFragment", Boolean.TRUE);
        }
    }
}
