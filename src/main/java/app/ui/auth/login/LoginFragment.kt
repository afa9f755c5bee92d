/*
 * Login screen that wires its views to a LoginViewModel owned by the hosting activity and reacts
 * to that view model's LiveData. Once the view exists, onActivityCreated attaches click listeners
 * and observers bound to viewLifecycleOwner, so they stop when the view is destroyed. User actions
 * go to the view model, and its results come back through those observers. Activity results are
 * passed on to the Facebook callback manager and the Google sign-in handler, and navigateToMain
 * ends the flow by restarting the task at MainActivity.
 */
package app.ui.auth.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.core.lib.ui.auth.login.ClearErrorWatcher
import app.ui.util.createViewModel
import app.ui.util.removeFragment
import com.facebook.CallbackManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.MainActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class LoginFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // view model shared with the hosting activity
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(null, null, {
            val storeOwner: ComponentActivity = requireActivity()
            ViewModelOwner(storeOwner, requireActivity())
        }, LoginViewModel::class, null)
    }
    val viewModel: LoginViewModel get() = viewModelLazy.value


    /**
     * Stays null unless it is set from outside this class; while it is null, onActivityResult
     * skips the Facebook step.
     */
    @JvmField var facebookCallbackManager: CallbackManager? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        toolbar.setNavigationOnClickListener(
            DismissFragmentClickListener(
                this
            )
        )
        // The view model outlives the view, so a tokenResult value that is already set is
        // delivered again to this new observer when the view starts.
        viewModel.tokenResult.observe(viewLifecycleOwner, AuthResponseObserver(this))

        val emailEditText = requireView().findViewById<TextInputEditText>(R.id.et_email)
        val emailInputView = requireView().findViewById<TextInputLayout>(R.id.til_email)
        emailEditText.addTextChangedListener(ClearErrorWatcher(emailInputView))

        val passwordEditText = requireView().findViewById<TextInputEditText>(R.id.et_password)
        val passwordInputView = requireView().findViewById<TextInputLayout>(R.id.til_password)
        passwordEditText.addTextChangedListener(ClearErrorWatcher(passwordInputView))

        requireView().findViewById<AppCompatButton>(R.id.btn_signIn)
            .setOnClickListener { viewModel.login(requireContext(), emailEditText, passwordEditText, viewModel.loginMode) }
        requireView().findViewById<LinearLayout>(R.id.ll_sign_up)
            .setOnClickListener(SignUpNavigationClickListener(this))
        requireView().findViewById<TextView>(R.id.btn_continueAsGuest)
            .setOnClickListener(GuestDialogClickListener(this))
        requireView().findViewById<TextView>(R.id.btn_forgotMyAccount)
            .setOnClickListener(ForgotPasswordClickListener(this))
        requireView().findViewById<ImageButton>(R.id.ib_back)
            .setOnClickListener(BackPressClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_facebook)
            .setOnClickListener(FacebookLoginClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_gmail)
            .setOnClickListener(LoginViewModelClickListener(this))
        viewModel.shouldProceed.observe(
            viewLifecycleOwner,
            ResetPasswordStateObserver(this)
        )
        viewModel.errorMessage.observe(viewLifecycleOwner, ResponseMessageObserver(this))
        viewModel.errorToast.observe(
            viewLifecycleOwner,
            ErrorToastObserver(this, viewModel)
        )
        viewModel.snackbarMessage.observe(
            viewLifecycleOwner,
            SnackbarObserver(this, viewModel)
        )
        viewModel.alertDialog.observe(viewLifecycleOwner, AlertDialogObserver(this, viewModel))
    }

    /**
     * Runs before onActivityCreated; only the layoutTint observer is set here, and it is given the
     * root view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.layoutTint.observe(viewLifecycleOwner, ErrorCodeObserver(view,this))
    }

    /**
     * Every result goes to both handlers, with no requestCode check in this method. The Facebook
     * manager is skipped while it is null, and the Google handler receives the current loginMode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        viewModel.handleGoogleSignInResult(requestCode, data, viewModel.loginMode)
        Log.d("LoginFragment", "$data")

    }

    /**
     * navigate to mainActivity, clear activity stack then remove it from view
     */
    // The reset-password flow is done: the main screen opens (ResetPasswordStateObserver).
    fun proceed() = navigateToMain()

    /**
     * NEW_TASK combined with CLEAR_TASK starts MainActivity as the root of a fresh task and
     * finishes the activities already in it. The fragment tagged LoginFragment is then removed,
     * but only when the host is an AppCompatActivity.
     */
    fun navigateToMain() {
        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context?.startActivity(intent)
        (activity as? AppCompatActivity)?.apply {
            removeFragment("LoginFragment")
        }
    }
}
