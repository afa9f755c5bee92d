package app.social.dialogs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.socialaccounts.SocialAccountsAdapter;
import app.ui.binding.RecyclerBinding;

import java.util.ArrayList;
import java.util.List;

import l.z.c.j;

import t.q.c0_2;

/**
 * Rebuilds the social accounts list whenever a non-null account list arrives.
 */
public final class AccountListObserver implements c0_2 {
    public final SocialAccountsFragment fragment;

    public AccountListObserver(SocialAccountsFragment socialAccountsFragment) {
        this.fragment = socialAccountsFragment;
    }

    @Override
    public final void d(Object object) {
        SocialAccountsFragment socialAccountsFragment = this.fragment;
        List list = (List) object;
        int n10 = SocialAccountsFragment.DEFAULT_ARG;
        j.e(socialAccountsFragment, "this$0");
        // A null list is ignored, so the list stays as it was.
        if (list != null) {
            // The list is cast to ArrayList, so any other List type fails here with a
            // ClassCastException.
            ArrayList accounts = (ArrayList) list;
            Context context = socialAccountsFragment.B0();
            j.d(context, "requireContext()");
            // Each delivery creates a new adapter, and the fragment is passed in as well.
            socialAccountsFragment.adapter = new SocialAccountsAdapter(accounts, context, socialAccountsFragment);
            RecyclerBinding binding = socialAccountsFragment.binding;
            if (binding == null) {
                j.l("binding");
                throw null;
            }
            RecyclerView recyclerView = binding.recyclerView;
            Context context2 = socialAccountsFragment.p();
            // A new layout manager is set on every delivery, together with the adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(context2));
            RecyclerBinding binding2 = socialAccountsFragment.binding;
            if (binding2 == null) {
                j.l("binding");
                throw null;
            }
            RecyclerView recyclerView2 = binding2.recyclerView;
            SocialAccountsAdapter adapter = socialAccountsFragment.adapter;
            if (adapter == null) {
                j.l("adapter");
                throw null;
            }
            recyclerView2.setAdapter(adapter);
            // The source is set to null only after the adapter is attached.
            socialAccountsFragment.getViewModel().socialAccounts.l(null);
        }
    }
}
