/*
 * Handles the sign-up response. A response counts as a success only when its status is true, its
 * code is 200 and it carries session data. On success it shows a green confirmation snackbar,
 * tells the view model and pops two entries from the parent back stack. Any other non-null
 * response shows the server's message as a toast, if it has one.
 */
package app.signup.ui;

import android.util.Log;
import android.view.View;

import com.ketabonline.R;

import app.reader.model.SessionData;
import app.reader.model.UserLogin;
import app.ui.util.AppExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SignUpResultObserver
implements Observer {
    public final SignUpFragment fragment;

    public SignUpResultObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onChanged(Object object) {
        SignUpFragment signUpFragment = this.fragment;
        UserLogin userLogin = (UserLogin) object;
        int n10 = SignUpFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        if (userLogin != null) {
            Log.d("SignUpFragment", Intrinsics.stringPlus("user: ", userLogin));
            // Both tests must hold. For example, status true with code 201, or code 200 with
            // status false, both give 0 and take the failure path.
            int n11 = userLogin.getStatus() && userLogin.getCode() == 200 ? 1 : 0;
            Unit unit = null;
            UserLogin loginResponse;
            if (n11 != 0) {
                loginResponse = userLogin;
            } else {
                loginResponse = null;
            }
            if (loginResponse != null) {
                SessionData sessionData = loginResponse.getData();
                if (sessionData != null) {
                    // getView is null once the view is destroyed; the snackbar is then skipped,
                    // but the rest of the success steps still run.
                    View view = signUpFragment.getView();
                    if (view != null) {
                        AppExtensionsKt.showTreeGreenSnackbar(view, R.string.sign_up_successful);
                    }
                    Intrinsics.checkNotNullParameter(sessionData, "newSession");
                    signUpFragment.getViewModel().onSignUpSuccess();
                    // Two separate pops remove two entries from the parent back stack.
                    // popBackStack is asynchronous, so both pops are queued and run in order.
                    signUpFragment.getParentFragmentManager().popBackStack();
                    signUpFragment.getParentFragmentManager().popBackStack();
                    unit = Unit.INSTANCE;
                }
            }
            // unit stays null on every failure branch, including a 200 response that has no
            // session data, so all of these cases fall through to the toast.
            if (unit == null) {
                String message = userLogin.getMessage();
                if (message != null) {
                    AppExtensionsKt.showToast(signUpFragment.getContext(), message);
                }
            }
        }
    }
}
