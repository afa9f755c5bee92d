/*
 * Builds the profile edit form on the activity-shared LoginViewModel, prefilling email and both
 * name fields from the current user and restricting what the name fields accept. Every listener
 * and observer receives the fragment itself and reaches the view model and binding through it, so
 * binding must be assigned before any of them can fire. Observers are tied to viewLifecycleOwner,
 * so they detach when the view is destroyed and do not stack up when it is recreated.
 */
package app.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.auth.login.LoginViewModel
import app.ui.binding.RegisterFormBinding
import app.ui.util.ForbiddenCharFilter
import app.ui.util.InputHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditProfileFragment : Fragment() {

    /**
     * sharedViewModel scopes the instance to the host activity, so this fragment and
     * ChangePasswordFragment see the same state.
     */
    val viewModel: LoginViewModel by sharedViewModel()

    lateinit var binding: RegisterFormBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegisterFormBinding.inflate(layoutInflater)
        viewModel.fetchUser()
        val currentUser = viewModel.getCurrentUser()
        // If getCurrentUser returns null right after fetchUser, the three fields stay empty.
        if (currentUser!=null) {
            binding.textInput.setText(currentUser.email)
            binding.firstEdit.setText(currentUser.firstName)
            binding.secondEdit.setText(currentUser.lastName)
        }

        // Assigning a new array replaces any input filters set in the layout.
        binding.firstEdit.filters = arrayOf(ForbiddenCharFilter.instance)
        InputHelper.addLettersOnlyWatcher(binding.firstEdit)
        binding.secondEdit.filters = arrayOf(ForbiddenCharFilter.instance)
        InputHelper.addLettersOnlyWatcher(binding.secondEdit)
        viewModel.marginState.observe(viewLifecycleOwner, BackgroundTintObserver(this))
        viewModel.pageInserter.observe(viewLifecycleOwner, BackgroundColorObserver(this))
        binding.leftContainer.setOnClickListener(ChangePasswordClickListener(this))
        binding.actionButton.setOnClickListener(BackClickListener(this))
        binding.button.setOnClickListener(SubmitClickListener(this))
        // Common error, snackbar and dialog events of the shared view model
        viewModel.run {
            errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this@EditProfileFragment, this))
            snackbar.observe(viewLifecycleOwner, SnackbarObserver(this@EditProfileFragment, this))
            alertDialog.observe(viewLifecycleOwner, AlertDialogObserver(this@EditProfileFragment, this))
        }
        // This is a second observer on pageInserter, so each emitted value reaches both this
        // observer and BackgroundColorObserver.
        viewModel.pageInserter.observe(viewLifecycleOwner, StatusColorObserver(this))
        return binding.rightContainer
    }
}
