/*
 * Reacts to each login result posted to the login fragment. A usable success stores the returned
 * session and moves to the main screen; any other outcome is reported to the user. A success is
 * usable only when its status is true, its code is 200 and it carries session data; otherwise the
 * server's message, if any, is shown as a toast. For a failure, the observer prefers an error text
 * built from the API error. It falls back to a short message chosen from the response code when
 * there is no API error or no view.
 */
package app.ui.auth.login;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.reader.model.ApiError;
import app.reader.model.SessionData;
import app.reader.model.UserLogin;
import app.data.Result;
import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AuthResponseObserver implements Observer {
    public final LoginFragment fragment;

    public AuthResponseObserver(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginFragment loginFragment = this.fragment;
        Result result = (Result) obj;
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        if (result != null) {
            Log.d("LoginFragment", Intrinsics.stringPlus("response: ", result));
            Unit handled = null;
            if (result instanceof Result.Success) {
                UserLogin userLogin = (UserLogin) ((Result.Success) result).getContent();
                UserLogin userLogin2 = null;
                // Both conditions must hold. For example, status true with code 201, or status
                // false with code 200, skips the session and goes to the toast path.
                if (userLogin.getStatus() && userLogin.getCode() == 200) {
                    userLogin2 = userLogin;
                }
                if (userLogin2 != null) {
                    SessionData sessionData = userLogin2.getData();
                    if (sessionData != null) {
                        LoginViewModel viewModel = loginFragment.getViewModel();
                        Intrinsics.checkNotNullParameter(sessionData, "newSession");
                        viewModel.saveSession(sessionData);
                        // The session is stored first, then the change is announced, then the
                        // screen navigates away. Navigating earlier would leave before the session
                        // is saved.
                        loginFragment.getViewModel().onSessionChanged();
                        loginFragment.navigateToMain();
                        handled = Unit.INSTANCE;
                    }
                }
                // Only show the server message when the session could not be used
                if (handled == null) {
                    String str = userLogin.getMessage();
                    if (str != null) {
                        AppExtensionsKt.showToast(loginFragment.getContext(), str);
                    }
                }
            } else if (result instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) result;
                ApiError apiError = failure.getApiError();
                Unit errorShown = null;
                if (apiError != null) {
                    View view = loginFragment.getView();
                    if (view != null) {
                        // The text is chosen in this order: the API error's first message; else
                        // the authentication_error string when the error code is 401; else
                        // task_failed. For example, code 500 with no messages shows task_failed.
                        String firstError = apiError.firstError();
                        if (firstError == null) {
                            Integer num = apiError.getCode();
                            if (num.intValue() != 401) {
                                num = null;
                            }
                            if (num == null) {
                                firstError = null;
                            } else {
                                num.intValue();
                                firstError = loginFragment.getString(R.string.authentication_error);
                            }
                            if (firstError == null) {
                                firstError = loginFragment.getString(R.string.task_failed);
                                Intrinsics.checkNotNullExpressionValue(firstError, "getString(R.string.task_failed)");
                            }
                        }
                        AppExtensionsKt.showErrorText(view, firstError);
                        errorShown = Unit.INSTANCE;
                    }
                }
                // This runs when there is no API error or the fragment has no view; it falls back
                // to the response body carried inside the failure.
                if (errorShown == null) {
                    UserLogin userLogin3 = (UserLogin) failure.getContent();
                    if (userLogin3 != null) {
                        boolean z = true;
                        // A 401 in the body gives the authentication message. A missing body or
                        // any other code falls through to task_failed, which is shown only if a
                        // view exists.
                        if (userLogin3.getCode() != 401) {
                            z = false;
                        }
                        if (z) {
                            View view2 = loginFragment.getView();
                            if (view2 != null) {
                                AppExtensionsKt.showMessage(view2, R.string.authentication_error);
                                handled = Unit.INSTANCE;
                            }
                        }
                    }
                    if (handled == null) {
                        View view3 = loginFragment.getView();
                        if (view3 != null) {
                            AppExtensionsKt.showMessage(view3, R.string.task_failed);
                        }
                    }
                }
            }
        }
    }
}
