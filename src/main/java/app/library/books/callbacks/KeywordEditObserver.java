/*
 * Shows the outcome of a keyword edit on the given view. A success shows a message containing the
 * result's content, and any other result shows an edit error. The result live data is then reset
 * to null.
 */
package app.library.books.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.data.Result;
import app.ui.util.AppExtensionsKt;

public final class KeywordEditObserver implements Observer {
    public final View view;
    public final SearchResultsFragment fragment;

    public KeywordEditObserver(View view, SearchResultsFragment searchResultsFragment) {
        this.view = view;
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        SearchResultsFragment fragment = this.fragment;
        Result result = (Result) obj;
        if (result != null) {
            Result.Success success;
            if (result instanceof Result.Success) {
                success = (Result.Success) result;
            } else {
                success = null;
            }
            if (success != null) {
                // The message is R.string.message_search_keyword_edit formatted with the success
                // content as its argument.
                String message = fragment.getString(R.string.message_search_keyword_edit, success.getContent());
                AppExtensionsKt.showMessage(view, message);
            } else {
                // Any result that is not a Success, of whatever kind, shows the same error text.
                AppExtensionsKt.showError(view, R.string.message_edit_keyword_error);
            }
            // The reset to null is skipped by the null check above, so the message appears once
            // per result.
            fragment.getResultsViewModel().getKeywordResult().setValue(null);
        }
    }
}
