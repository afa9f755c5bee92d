package app.ui.auth.login;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class FacebookLoginClickListener2 implements View.OnClickListener {
    public final LogInActivity logInActivity;

    public FacebookLoginClickListener2(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity activity = this.logInActivity;
        int flag = LogInActivity.NO_FLAGS;
        l.z.c.j.e(activity, "this$0");
        // Each tap starts fresh: a new callbackManager, then logOutFacebook before the new
        // request.
        activity.callbackManager = new b.d.m0.d();
        activity.getAuthViewModel().logOutFacebook();
        b.d.n0.r loginManager = b.d.n0.r.b();
        // The same permission list goes to both calls below.
        List<String> permissions = Arrays.asList(new String[]{"public_profile", "email"});
        loginManager.k(permissions);
        b.d.n0.o.d request = loginManager.a(permissions);
        loginManager.i(new b.d.n0.r.c(activity), request);
        // Results reach FacebookLoginCallback through the callbackManager created at the start of
        // this tap.
        b.d.n0.r.b().h(activity.callbackManager, new FacebookLoginCallback(activity));
    }
}
