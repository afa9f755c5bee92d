/*
 * Lists the user's linked social accounts with pull-to-refresh, and serves as both the adapter's
 * click listener and the refresh listener. onCreateView starts a load on the shared
 * LoginViewModel, observes the account list, the loading state and the message channels, and wires
 * the back, add-account and refresh actions. A removal first goes through a confirmation dialog
 * whose positive button hands the chosen item to SocialAccountDeleteListener. A refresh empties
 * the adapter and reloads.
 */
package app.social.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.auth.login.LoginViewModel
import app.ui.binding.RecyclerBinding
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.sync.AlertDialogObserver
import app.reader.model.UserSocialAccount
import app.settings.socialaccounts.SocialAccountsAdapter
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SocialAccountsFragment : Fragment(), SocialAccountsAdapter.OnAccountClickListener, SwipeRefreshLayout.OnRefreshListener {

    val viewModel: LoginViewModel by sharedViewModel()
    lateinit var binding: RecyclerBinding
    lateinit var adapter: SocialAccountsAdapter

    override fun onRemoveClick(item: UserSocialAccount, position: Int) {
        // The dialog is only a confirmation. Nothing is removed unless the positive button is
        // pressed, and cancel just closes it.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).apply {
            setTitle(getString(R.string.alert))
            setMessage(R.string.are_you_sure_remove_social_account_link)
            setNegativeButton(getString(R.string.cancel), DismissClickListener.INSTANCE)
            setPositiveButton(getString(R.string.yes_continuo), SocialAccountDeleteListener(this@SocialAccountsFragment, item))
        }.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = RecyclerBinding.inflate(layoutInflater)

        // A load starts every time the view is created, including when the fragment returns from
        // the back stack.
        viewModel.loadSocialAccounts()
        viewModel.socialAccounts.observe(viewLifecycleOwner, AccountListObserver(this))
        viewModel.showLoading.observe(viewLifecycleOwner, ShowRootObserver(this))
        viewModel.hideLoading.observe(viewLifecycleOwner, HideRootObserver(this))

        binding.ibBack.setOnClickListener(BackPressListener(this))
        binding.btnAddAccount.setOnClickListener(AddSocialOpenListener(this))
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setColorSchemeResources(R.color.purpley_two, android.R.color.holo_red_light, android.R.color.holo_orange_light, R.color.colorAccent)

        viewModel.errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this, viewModel))
        viewModel.snackbarMessage.observe(viewLifecycleOwner, SnackbarObserver(this, viewModel))
        viewModel.alertMessage.observe(viewLifecycleOwner, AlertDialogObserver(this, viewModel))

        return binding.root
    }

    override fun onRefresh() {
        // The spinner stops at once rather than when the reload finishes.
        binding.swipeRefresh.setRefreshing(false)
        // adapter is lateinit and must be assigned before any refresh, or this access throws
        // UninitializedPropertyAccessException. Clearing it first leaves the list empty until the
        // reloaded accounts arrive.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        viewModel.loadSocialAccounts()
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
