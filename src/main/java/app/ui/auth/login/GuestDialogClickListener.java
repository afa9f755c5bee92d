package app.ui.auth.login;

import android.app.Dialog;
import android.view.View;

import com.ketabonline.R;

/**
 * Asks for confirmation before continuing as a guest, warning that syncing of earlier activity is
 * lost.
 */
public final class GuestDialogClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public GuestDialogClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        l.z.c.j.e(loginFragment, "this$0");
        t.n.c.p activity = loginFragment.l();
        // When l() yields null, the tap is ignored and no dialog appears.
        if (activity != null) {
            t.b.c.g.a builder = new t.b.c.g.a(activity, R.style.AlertDialogStyle);
            String title = loginFragment.I(R.string.are_you_sure_you_want_to_continue_as_a_guest);
            builder.a.d = title;
            String message = loginFragment.I(R.string.you_will_lose_the_ability_of_syncing_your_favorites_comments_downloaded_books_or_any_previous_activity);
            builder.a.f = message;
            // Only the continue button carries LoginDialogDismissListener; sign-in gets the shared
            // no-op instance.
            builder.f(loginFragment.I(R.string.continue_text), new LoginDialogDismissListener(loginFragment));
            builder.d(loginFragment.I(R.string.sign_in), NoOpDialogClickListener.instance);
            Dialog create = builder.a();
            l.z.c.j.d(create, "builder.create()");
            create.show();
        }
    }
}
