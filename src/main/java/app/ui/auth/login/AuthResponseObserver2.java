/*
 * Turns a login response into either a stored session or an on-screen message. A successful
 * response counts as a login only when its status is true, its code is 200 and it carries session
 * data; the session is then saved, the view model is told it changed, and the activity finishes
 * the login. Any other success shows the server's own message, if it has one. A failure shows the
 * API error's first entry, else an authentication error for code 401, else a generic task-failed
 * text. The local unit stays null until one step has handled the response, and each later fallback
 * runs only while it is still null.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.View;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.data.Result;
import app.reader.model.ApiError;
import app.reader.model.SessionData;
import app.reader.model.UserLogin;
import app.ui.util.AppExtensionsKt;
import kotlin.Unit;
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class AuthResponseObserver2 implements Observer {
    public final View view;
    public final LogInActivity logInActivity;

    public AuthResponseObserver2(View view, LogInActivity logInActivity) {
        this.view = view;
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        LogInActivity logInActivity = this.logInActivity;
        Result result = (Result) obj;
        int flag = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(logInActivity, "this$0");
        if (result != null) {
            // Only the result type is logged; the response may carry session data
            Log.d("LogInActivity", Intrinsics.stringPlus("response: ", result.getClass().getSimpleName()));
            Unit unit = null;
            if (result instanceof Result.Success) {
                Result.Success success = (Result.Success) result;
                UserLogin userLogin = (UserLogin) success.getContent();
                // Both checks must pass. For example, status true with code 201, or code 200 with
                // status false, is not treated as a login and falls through to the message step
                // below.
                if (!Boolean.valueOf(userLogin.getStatus()).booleanValue() || userLogin.getCode() != 200) {
                    userLogin = null;
                }
                if (userLogin != null) {
                    SessionData session = userLogin.getData();
                    if (session != null) {
                        Intrinsics.checkNotNullParameter(session, "newSession");
                        // The session is saved before onSessionChanged and onLoggedIn run, so both
                        // calls come after the new session is stored.
                        logInActivity.getAuthViewModel().saveSession(session);
                        logInActivity.getAuthViewModel().onSessionChanged();
                        logInActivity.onLoggedIn();
                        unit = Unit.INSTANCE;
                    }
                }
                // Reached when the login was rejected or the session data was null. The message is
                // read from the response content itself, not from the nulled local, and nothing is
                // shown when it is null.
                if (unit == null) {
                    String message = ((UserLogin) success.getContent()).getMessage();
                    if (message != null) {
                        AppExtensionsKt.showMessage(logInActivity, message);
                    }
                }
            } else if (result instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) result;
                ApiError apiError = failure.getApiError();
                if (apiError != null) {
                    String firstError = apiError.firstError();
                    // With no listed error, the text is picked by code: 401 gives
                    // authentication_error and any other code gives task_failed. For example, an
                    // empty error with code 500 shows task_failed.
                    if (firstError == null) {
                        boolean unauthorized = false;
                        if (apiError.getCode() == 401) {
                            unauthorized = true;
                        }
                        if (!unauthorized) {
                            apiError = null;
                        }
                        if (apiError == null) {
                            firstError = null;
                        } else {
                            apiError.getCode();
                            firstError = logInActivity.getString(R.string.authentication_error);
                        }
                        if (firstError == null) {
                            firstError = logInActivity.getString(R.string.task_failed);
                            Intrinsics.checkNotNullExpressionValue(firstError, "getString(R.string.task_failed)");
                        }
                    }
                    // When an API error is present, some text is always shown here, so the content
                    // check below is skipped.
                    AppExtensionsKt.showError(view, firstError);
                    unit = Unit.INSTANCE;
                }
                // No API error was present, so the response content's own code decides the
                // message: 401 gives an authentication error.
                if (unit == null) {
                    UserLogin data = (UserLogin) failure.getContent();
                    if (data != null) {
                        UserLogin unauthorizedData = null;
                        if (data.getCode() == 401) {
                            unauthorizedData = data;
                        }
                        if (unauthorizedData != null) {
                            AppExtensionsKt.showErrorRes(view, R.string.authentication_error);
                            unit = Unit.INSTANCE;
                        }
                    }
                }
                // Last fallback: no API error was present and the content was either missing or
                // had a code other than 401.
                if (unit == null) {
                    AppExtensionsKt.showErrorRes(view, R.string.task_failed);
                }
            }
        }
    }
}
