/*
 * Builds the sign-up form on the LoginViewModel shared with the rest of the activity. It inflates
 * the form, subscribes observers for loading, the sign-up result and three message channels,
 * restricts the name fields and wires the buttons before returning the root view. Input leaves
 * through the click listeners, and results come back through the observed streams.
 */
package app.signup.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.auth.login.LoginViewModel
import app.ui.binding.MultiFieldFormBinding
import app.ui.util.ForbiddenCharFilter
import app.ui.util.InputHelper
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.sync.AlertDialogObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignUpFragment : Fragment() {

    /**
     * Koin resolves this at activity scope, so every fragment in the activity that asks for it
     * gets the same instance and shares its state.
     */
    val viewModel: LoginViewModel by sharedViewModel()
    lateinit var binding: MultiFieldFormBinding

    companion object {
        const val DEFAULT_ARG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = MultiFieldFormBinding.inflate(layoutInflater)

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. A recreated view therefore does not stack duplicate observers.
        viewModel.showLoading.observe(viewLifecycleOwner, ShowLayoutObserver(this))
        viewModel.hideLoading.observe(viewLifecycleOwner, HideLayoutObserver(this))
        viewModel.signUpResult.observe(viewLifecycleOwner, SignUpResultObserver(this))

        // Assigning a new array replaces any filters the field already had, leaving
        // ForbiddenCharFilter as its only filter.
        binding.etFirstName.filters = arrayOf<InputFilter>(ForbiddenCharFilter.instance)
        InputHelper.disableEnterKey(binding.etFirstName)
        binding.etLastName.filters = arrayOf<InputFilter>(ForbiddenCharFilter.instance)
        InputHelper.disableEnterKey(binding.etLastName)

        binding.btnSignUp.setOnClickListener(SignUpSubmitListener(this))
        binding.ibBack.setOnClickListener(BackPressListener(this))
        binding.ivFacebook.setOnClickListener(BackToLoginListener(this))

        viewModel.errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this, viewModel))
        viewModel.snackbarMessage.observe(viewLifecycleOwner, SnackbarObserver(this, viewModel))
        viewModel.alertMessage.observe(viewLifecycleOwner, AlertDialogObserver(this, viewModel))

        return binding.root
    }
}
