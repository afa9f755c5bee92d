/*
 * Shows an observed Result on the login fragment's view. A Success shows its content as a success
 * text, and a Failure shows the API error's first entry, or the generic error text when there is
 * none.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.data.Result;
import app.reader.model.ApiError;
import app.ui.util.AppExtensionsKt;

public final class ResponseMessageObserver implements Observer {
    public final LoginFragment loginFragment;

    public ResponseMessageObserver(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        androidx.fragment.app.Fragment fragment = this.loginFragment;
        Result result = (Result) obj;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value is ignored.
        if (result != null) {
            String str = null;
            if (result instanceof Result.Success) {
                // Nothing is shown while fragment.getView() is null.
                View view = fragment.getView();
                if (view != null) {
                    // The success content is cast to String, so this observer expects a Result
                    // whose content is a message.
                    AppExtensionsKt.showSuccess(view, (String) ((Result.Success) result).getContent());
                }
            } else if (result instanceof Result.Failure) {
                View view2 = fragment.getView();
                if (view2 != null) {
                    ApiError apiError = ((Result.Failure) result).getApiError();
                    if (apiError != null) {
                        str = apiError.firstError();
                    }
                    // Fallback when the failure has no API error, or when its error list yields no
                    // first entry.
                    if (str == null) {
                        str = fragment.getString(R.string.error);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.error)");
                    }
                    AppExtensionsKt.showError(view2, str);
                }
            }
        }
    }
}
