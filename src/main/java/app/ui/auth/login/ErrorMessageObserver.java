/*
 * Shows the outcome of a login-screen request on a view captured at construction. A success's
 * String content is shown as success text, and a failure's message is shown as error text. A null
 * result, or one that is neither Success nor Failure, shows nothing.
 */
package app.ui.auth.login;

import android.view.View;

import androidx.lifecycle.Observer;

import app.reader.model.ApiError;
import app.data.Result;
import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageObserver implements Observer {
    public final LogInActivity activity;
    public final View view;

    public ErrorMessageObserver(View view2, LogInActivity loginActivity) {
        this.view = view2;
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        View view2 = this.view;
        LogInActivity loginActivity = this.activity;
        Result result = (Result) obj;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(view2, "$view");
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        if (result != null) {
            if (result instanceof Result.Success) {
                // The cast requires that a success on this LiveData carries String content; any
                // other content type throws ClassCastException.
                AppExtensionsKt.showSuccessText(view2, (String) ((Result.Success) result).getContent());
            } else if (result instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) result;
                ApiError apiError = failure.getApiError();
                // Failure text falls back in order: first the API error's first message, then the
                // generic error string. The generic string is used when there is no API error or
                // the API error has no message.
                if (apiError == null) {
                    str = null;
                } else {
                    str = apiError.firstError();
                }
                if (str == null) {
                    str = loginActivity.getString(R.string.error);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.error)");
                }
                AppExtensionsKt.showErrorText(view2, str);
            }
        }
    }
}
