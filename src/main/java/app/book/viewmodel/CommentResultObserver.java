/*
 * Reports the outcome of posting a comment: a green snackbar on success, and on failure the
 * exception's stack trace plus an error snackbar.
 */
package app.book.viewmodel;

import android.view.View;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.data.Result;
import app.ui.util.AppExtensionsKt;

// Observer for comment result
    public final class CommentResultObserver implements Observer<Result<?>> {
        private final View view;

        public CommentResultObserver(View view) {
            this.view = view;
        }

        @Override
        public void onChanged(Result<?> result) {
            if (result != null) {
                // Results of any other subtype, and null, pass silently; the observed value is not
                // cleared afterwards.
                if (result instanceof Result.Success) {
                    AppExtensionsKt.showTreeGreenSnackbar(
                            view,
                            R.string.comment_posted_successfully
                    );
                } else if (result instanceof Result.Failure) {
                    ((Result.Failure<?>) result).getException().printStackTrace();
                    AppExtensionsKt.showErrorSnackbar(
                            view,
                            R.string.failed_posting_comment
                    );
                }
            }
        }
    }
