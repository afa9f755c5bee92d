/*
 * Observer for the list of linked social accounts. A non-null list is wrapped in a new adapter
 * that is stored on the fragment. The recycler view gets a linear layout manager and that adapter,
 * and then the view model's list value is set back to null.
 */
package app.social.dialogs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.socialaccounts.SocialAccountsAdapter;
import app.ui.binding.RecyclerBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class AccountListObserver implements Observer {
    public final SocialAccountsFragment fragment;

    public AccountListObserver(SocialAccountsFragment socialAccountsFragment) {
        this.fragment = socialAccountsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        SocialAccountsFragment socialAccountsFragment = this.fragment;
        List list = (List) object;
        int n10 = SocialAccountsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(socialAccountsFragment, "this$0");
        if (list != null) {
            // The cast needs the delivered list to be an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList accounts = (ArrayList) list;
            Context context = socialAccountsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // A new adapter is built on every non-null update, with the fragment also passed in,
            // and it replaces the adapter from the previous update.
            socialAccountsFragment.adapter = new SocialAccountsAdapter(accounts, context, socialAccountsFragment);
            RecyclerBinding binding = socialAccountsFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = binding.recyclerView;
            Context context2 = socialAccountsFragment.getContext();
            // A new layout manager is also set on each update.
            recyclerView.setLayoutManager(new LinearLayoutManager(context2));
            RecyclerBinding binding2 = socialAccountsFragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = binding2.recyclerView;
            SocialAccountsAdapter adapter = socialAccountsFragment.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerView2.setAdapter(adapter);
            // Setting the value to null means the next call to this observer receives null and
            // does nothing, so the list is built once for each value that is delivered.
            socialAccountsFragment.getViewModel().socialAccounts.setValue(null);
        }
    }
}
