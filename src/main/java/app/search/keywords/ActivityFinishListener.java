/*
 * Click listener that closes the activity hosting the given fragment.
 */
package app.search.keywords;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishListener implements View.OnClickListener {
    public final SavedResultsFragment fragment;

    public ActivityFinishListener(SavedResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SavedResultsFragment fragment = this.fragment;
        int EMPTY_COUNT = SavedResultsFragment.EMPTY_COUNT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity is null once the fragment is detached, so a late click then does nothing
        // instead of failing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
