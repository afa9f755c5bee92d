package app.ui.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.auth.login.LoginViewModel
import app.ui.binding.ProfileBinding
import com.facebook.CallbackManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Dialog with the sign-in form used to merge accounts.
 *
 * @property binding References the views of the inflated layout.
 *
 * @property viewModel [LoginViewModel] shared with the hosting activity.
 */
class MergeAccountsFragment : DialogFragment() {

    /**
     * Scoped to the hosting activity, so login state is shared with it and outlives this dialog
     * being recreated.
     */
    val viewModel: LoginViewModel by sharedViewModel()
    lateinit var binding: ProfileBinding
    // Set by the Facebook button (FacebookLoginClickListener) for the sign-in it starts.
    @JvmField var callbackManager: CallbackManager? = null

    /**
     * Inflates the layout, observes the view model and wires up the click listeners.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is not used and the root is not attached here; the dialog window hosts the
        // returned view.
        binding = ProfileBinding.inflate(layoutInflater)
        with(binding) {
            // Tied to viewLifecycleOwner, so these observers are removed when the view is
            // destroyed and do not pile up if the view is recreated.
            viewModel.progressVisibility.observe(viewLifecycleOwner, ProgressVisibilityObserver(this@MergeAccountsFragment))
            viewModel.backgroundColor.observe(viewLifecycleOwner, BackgroundColorObserver(this@MergeAccountsFragment))
            viewModel.dismissDialog.observe(viewLifecycleOwner, DialogDismissObserver(this@MergeAccountsFragment))
            title.setOnClickListener(ForgotPasswordClickListener(this@MergeAccountsFragment))
            button.setOnClickListener(LoginClickListener(this@MergeAccountsFragment))
            avatar.setOnClickListener(FacebookLoginClickListener(this@MergeAccountsFragment))
            badge.setOnClickListener(MergeAccountsClickListener(this@MergeAccountsFragment))
            toggleButton.setOnClickListener(DismissResetDialogListener(this@MergeAccountsFragment))
            viewModel.apply {
                errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this@MergeAccountsFragment, viewModel))
                snackbarMessage.observe(viewLifecycleOwner, SnackbarObserver(this@MergeAccountsFragment, viewModel))
                alertDialog.observe(viewLifecycleOwner, AlertDialogObserver(this@MergeAccountsFragment, viewModel))
            }
        }
        return binding.root
    }

    /**
     * Sets the necessary attributes of the dialog, such as the width, height, and flags.
     */
    override fun onResume() {
        // This edits the window attributes in place; they only take effect once assigned back
        // below.
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // FLAG_FULLSCREEN is both value and mask, so only that bit changes and other window flags
        // stay as they were.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL)
        // Assigning the attributes back makes the window apply the width and height set above.
        dialog?.window?.attributes = dialog?.window?.attributes as WindowManager.LayoutParams
        super.onResume()
        // A dialog holds a single key listener, so setting it on every resume replaces the earlier
        // one.
        dialog?.setOnKeyListener(BackKeyListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
