/*
 * Login screen that offers email, Google, Facebook, Twitter and guest sign-in plus a language
 * picker. It inflates a view binding, then registers observers on the login and language view
 * models that update colours, loading, errors and navigation. Click listeners take this activity
 * and call back into it. Results from external sign-in flows come back through onActivityResult
 * and go to both the Facebook callback manager and the Google sign-in handler. A successful login
 * ends in navigateToMain.
 */
package my.gardatra.grandlibrary.ui.auth.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Transformations
import app.ui.binding.LoginBinding
import app.settings.languages.LanguageLiveDataMapper
import app.settings.languages.LanguageViewModel
import app.ui.auth.login.AuthClickListener
import app.ui.auth.login.AuthResponseObserver2
import app.core.lib.ui.auth.login.ClearErrorWatcher
import app.ui.auth.login.ErrorMessageObserver
import app.ui.auth.login.ExistingEmailObserver
import app.ui.auth.login.FacebookLoginClickListener2
import app.ui.auth.login.ForgotPasswordButtonListener
import app.ui.auth.login.GuestLoginClickListener
import app.ui.auth.login.LanguageDialogObserver
import app.ui.auth.login.LogInBackClickListener
import app.ui.auth.login.LoadingObserver
import app.ui.auth.login.LoginLayoutColorObserver
import app.ui.auth.login.LoginLayoutTintObserver
import app.ui.auth.login.LoginViewModel
import app.ui.auth.login.NoOpBooleanObserver
import app.ui.auth.login.ShowDialogClickListener
import app.ui.auth.login.SplashNavigationObserver
import app.core.lib.ui.auth.login.TwitterLoginClickListener
import app.ui.auth.login.ViewColorObserver
import app.ui.auth.login.LoginClickListener
import app.ui.auth.login.SignUpClickListener
import app.ui.util.showMessage
import com.facebook.CallbackManager
import com.google.android.material.textfield.TextInputLayout
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogInActivity : AppCompatActivity() {

    /**
     * Despite its name this is the language view model; it drives the language dialog and the
     * navigation after a language is chosen.
     */
    val loginViewModel: LanguageViewModel by viewModel()
    val authViewModel: LoginViewModel by viewModel()
    /**
     * Dialog reference that code outside this class may set; it stays null until then.
     */
    @JvmField var delegate: AlertDialog? = null
    lateinit var binding: LoginBinding
    /**
     * Stays null until a Facebook flow sets it; onActivityResult skips forwarding while it is
     * null.
     */
    @JvmField var callbackManager: CallbackManager? = null

    fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task drops this screen and anything under it, so Back from the main screen
        // cannot return to login.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    // The session is stored before this runs; the main screen opens on it.
    fun onLoggedIn() = navigateToMain()

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both handlers in this order; each is left to ignore request codes
        // that are not its own.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        authViewModel.handleGoogleSignInResult(requestCode, data, authViewModel.loginMode)
        Log.d("LogInActivity", data.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any observer or listener below touches it, since reading a
        // lateinit property earlier throws.
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same source is observed twice, once here and once below, so each value reaches both
        // observers.
        authViewModel.pageInserter.observe(
            this, ViewColorObserver(binding.root, this)
        )

        authViewModel.layoutTint.observe(
            this, LoginLayoutTintObserver(this)
        )

        authViewModel.pageInserter.observe(
            this, LoginLayoutColorObserver(this)
        )

        authViewModel.tokenResult.observe(
            this, AuthResponseObserver2(binding.root, this)
        )

        // findViewById works here only because setContentView has already attached the binding's
        // root.
        binding.etEmail.addTextChangedListener(ClearErrorWatcher(findViewById<TextInputLayout>(R.id.til_email)))
        binding.etPassword.addTextChangedListener(ClearErrorWatcher(findViewById<TextInputLayout>(R.id.til_password)))
        authViewModel.loadingState.observe(
            this, LoadingObserver(this)
        )
        authViewModel.noOpState.observe(
            this, NoOpBooleanObserver.instance
        )

        authViewModel.errorMessage.observe(
            this, ErrorMessageObserver(binding.root, this)
        )

        // the view model's one-shot messages (a failed or cancelled Google sign-in), as a snackbar
        authViewModel.snackbarMessage.observe(this) { message ->
            message?.let { showMessage(it); authViewModel.snackbarMessage.value = null }
        }

        authViewModel.accountMismatch.observe(
            this, ExistingEmailObserver(this)
        )
        // Each change of the current language makes the mapper return a new LiveData; switchMap
        // drops the previous source and forwards only the newest one's values to the dialog
        // observer.
        Transformations.switchMap(
            loginViewModel.currentLanguage,
            LanguageLiveDataMapper(loginViewModel)
        ).observe(
            this, LanguageDialogObserver(this)
        )

        loginViewModel.selectedLanguage.observe(
            this, SplashNavigationObserver(this)
        )
        binding.btnForgotMyAccount.setOnClickListener(ForgotPasswordButtonListener(this))
        binding.ivTwitter.setOnClickListener(TwitterLoginClickListener(this))
        binding.btnContinueAsGuest.setOnClickListener(GuestLoginClickListener(this))
        // Both Facebook controls get their own listener instances with the same behaviour.
        binding.btnFacebook.setOnClickListener(FacebookLoginClickListener2(this))
        binding.ibBack.setOnClickListener(LogInBackClickListener(this))
        binding.ivFacebook.setOnClickListener(FacebookLoginClickListener2(this))
        binding.ivGmail.setOnClickListener(AuthClickListener(this))
        binding.ivLanguage.setOnClickListener(ShowDialogClickListener(this))
        binding.btnSignIn.setOnClickListener(LoginClickListener(this))
        binding.llSignUp.setOnClickListener(SignUpClickListener(this))
    }
}
