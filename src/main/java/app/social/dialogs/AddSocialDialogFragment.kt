/*
 * Shows a dialog for linking a social account to the current user, sharing LoginViewModel with its
 * activity. onCreateView inflates the header layout, observes the loading, link-result and message
 * streams, and attaches the click listeners. Facebook results return through onActivityResult,
 * which passes them to callbackManager. That field must therefore be set before a Facebook login
 * starts, or no callback receives the result. onResume then sizes the window and installs a key
 * listener.
 */
package app.social.dialogs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.auth.login.LoginViewModel
import app.ui.binding.HeaderBinding
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import com.facebook.CallbackManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddSocialDialogFragment : DialogFragment() {

    /**
     * It starts as null, and while it stays null onActivityResult forwards nothing to the Facebook
     * SDK.
     */
    @JvmField var callbackManager: CallbackManager? = null
    val viewModel: LoginViewModel by sharedViewModel()
    lateinit var binding: HeaderBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        // With a null intent this logs the text "null", because toString is called on a nullable
        // receiver.
        Log.d("LoginFragment", data.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = HeaderBinding.inflate(layoutInflater)

        viewModel.showLoading.observe(viewLifecycleOwner, ShowLayoutObserver(this))
        viewModel.hideLoading.observe(viewLifecycleOwner, HideLayoutObserver(this))
        viewModel.linkSocialResult.observe(viewLifecycleOwner, DialogStateObserver(this))

        binding.ibBack.setOnClickListener(DismissDialogClickListener(this))
        binding.ivFacebook.setOnClickListener(FacebookLoginClickListener(this))
        binding.ivGmail.setOnClickListener(AddSocialClickListener(this))

        viewModel.errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this, viewModel))
        viewModel.snackbarMessage.observe(viewLifecycleOwner, SnackbarObserver(this, viewModel))
        viewModel.alertMessage.observe(viewLifecycleOwner, AlertDialogObserver(this, viewModel))

        return binding.root
    }

    // Stretches the dialog to full width, hides the status bar and centers it horizontally.
    override fun onResume() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL)
        // Writing the attributes back makes the window apply the new width and height. Changing
        // the fields alone does not notify the window.
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        super.onResume()
        // This is set after super.onResume on every resume, and each call replaces the dialog's
        // previous key listener.
        dialog?.setOnKeyListener(DialogKeyListener(this))
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
