/*
 * LiveData observer that returns a chosen saved keyword to the calling activity. When a keyword
 * arrives, it finishes the activity with result code -1 and an intent whose action is
 * edit_saved_keyword and which carries the keyword text. It then resets the selected-keyword
 * LiveData to null.
 */
package app.search.keywords;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.reader.model.SearchKeyword;

import kotlin.jvm.internal.Intrinsics;

public final class EditKeywordResultObserver implements Observer {
    public final SavedResultsFragment fragment;

    public EditKeywordResultObserver(SavedResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        SavedResultsFragment fragment = this.fragment;
        SearchKeyword keyword = (SearchKeyword) result;
        int EMPTY_COUNT = SavedResultsFragment.EMPTY_COUNT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (keyword != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Intent resultData = new Intent("edit_saved_keyword");
                resultData.putExtra("arg_result_saved_keyword", keyword.getText());
                // -1 is the value of Activity.RESULT_OK.
                activity.setResult(-1, resultData);
                activity.finish();
            }

            // The reset happens even when the fragment is detached, so a stale selection is not
            // delivered later; the null then emitted is skipped by the check above.
            fragment.getViewModel().getSelectedKeywordLiveData().setValue(null);
        }
    }
}
