/*
 * Click handler that does nothing; its one static instance can be shared by any view.
 */
package app.ui.auth.login;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int flag = LoginFragment.DEFAULT_FLAG;
    }
}
