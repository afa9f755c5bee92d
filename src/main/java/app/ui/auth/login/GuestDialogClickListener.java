/*
 * Asks for confirmation before the user continues as a guest from the login fragment, with a
 * warning that syncing will be lost. Continue goes to LoginDialogDismissListener, bound to this
 * fragment. Sign in uses the shared NoOpDialogClickListener instance, so that choice takes no
 * further action of its own.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import com.ketabonline.R;

public final class GuestDialogClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public GuestDialogClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = loginFragment.getActivity();
        // getActivity() returns null once the fragment is detached; then no dialog is shown and
        // the click does nothing.
        if (activity != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogStyle);
            String title = loginFragment.getString(R.string.are_you_sure_you_want_to_continue_as_a_guest);
            builder.setTitle(title);
            String message = loginFragment.getString(R.string.you_will_lose_the_ability_of_syncing_your_favorites_comments_downloaded_books_or_any_previous_activity);
            builder.setMessage(message);
            builder.setPositiveButton(loginFragment.getString(R.string.continue_text), new LoginDialogDismissListener(loginFragment));
            builder.setNegativeButton(loginFragment.getString(R.string.sign_in), NoOpDialogClickListener.instance);
            // create() followed by show() displays the dialog; no reference to it is kept after
            // this method returns.
            Dialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
            create.show();
        }
    }
}
