/*
 * Reports the outcome of saving a search keyword on the given view. Messages appear only for the
 * USER_KEYWORD type: success for a saved keyword, and a warning when the database rejects a
 * duplicate. Any failure is logged, and the search results value is then reset to null.
 */
package app.library.books.callbacks;

import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.data.Result;
import app.reader.model.KeywordType;
import app.ui.util.AppExtensionsKt;

public final class KeywordSaveObserver implements Observer {
    public final SearchResultsFragment fragment;
    public final View view;

    public KeywordSaveObserver(SearchResultsFragment searchResultsFragment, View view) {
        this.fragment = searchResultsFragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment fragment = this.fragment;
        View view = this.view;
        Result result = (Result) obj;
        KeywordType userKeyword = KeywordType.USER_KEYWORD;
        if (result != null) {
            if (result instanceof Result.Success) {
                // A Success of any other keyword type shows nothing.
                if ((KeywordType) ((Result.Success) result).getContent() == userKeyword) {
                    AppExtensionsKt.showSuccess(view, R.string.search_result_successfully_saved);
                }
            } else if (result instanceof Result.Failure) {
                Result.Failure error = (Result.Failure) result;
                KeywordType type = (KeywordType) error.getContent();
                // a constraint violation means the keyword is already stored
                if (error.getException() instanceof SQLiteConstraintException && type == userKeyword) {
                    AppExtensionsKt.showWarning(view, R.string.search_already_saved);
                }
                // Every failure is logged at debug level, including those that showed no warning.
                // A Result that is neither Success nor Failure produces no message and no log.
                Log.d("keyword", "message: " + error.getException().getMessage());
            }
            // This reset runs for every non-null result, whatever its type or outcome.
            fragment.getResultsViewModel().getSearchResults().setValue(null);
        }
    }
}
