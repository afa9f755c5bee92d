/*
 * Observer whose onChanged only casts the value to Boolean and otherwise does nothing; a single
 * static instance is shared.
 */
package app.ui.auth.login;

import androidx.lifecycle.Observer;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class NoOpBooleanObserver implements Observer {
    public static final NoOpBooleanObserver instance = new NoOpBooleanObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean it = (Boolean) obj;
        int flag = LogInActivity.NO_FLAGS;
    }
}
