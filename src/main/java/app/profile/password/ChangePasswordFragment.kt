/*
 * Builds the password change form on the same activity-shared LoginViewModel, wiring layout
 * observers, back and submit click handlers and the common error, snackbar and dialog events. Each
 * handler and observer receives the fragment, so each relies on binding being set first, and all
 * observers are bound to the view lifecycle.
 */
package app.profile.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.auth.login.LoginViewModel
import app.ui.binding.FormBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangePasswordFragment : Fragment() {

    val viewModel: LoginViewModel by sharedViewModel()

    lateinit var binding: FormBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FormBinding.inflate(layoutInflater)
        viewModel.marginState.observe(viewLifecycleOwner, RootLayoutMarginObserver(this))
        viewModel.pageInserter.observe(viewLifecycleOwner, RootLayoutPaddingObserver(this))
        binding.clearButton.setOnClickListener(BackClickListener(this))
        binding.button.setOnClickListener(ChangePasswordClickListener(this))
        // Common error, snackbar and dialog events of the shared view model
        viewModel.run {
            errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this@ChangePasswordFragment, this))
            snackbar.observe(viewLifecycleOwner, SnackbarObserver(this@ChangePasswordFragment, this))
            alertDialog.observe(viewLifecycleOwner, AlertDialogObserver(this@ChangePasswordFragment, this))
        }

        // The view returned is binding.container, so that is what the fragment shows.
        return binding.container
    }
}
