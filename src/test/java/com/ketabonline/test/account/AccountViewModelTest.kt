/*
 * Exercises LoginViewModel and InfoPagesViewModel directly, with no screens, against the
 * LibraryServer. The cases are password login and its field checks, sign-up, password reset,
 * Google and Facebook sign-in, profile edit, password change, and the info pages and FAQ. Results
 * are read from the view models' LiveData fields and compared with the server's store and the
 * session in AppPreferences. Suspend tasks run inside runBlocking, and the assertions right after
 * them expect their values to be set already. Calls that return before the server answers are
 * followed by waitFor.
 */
package com.ketabonline.test.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.ui.auth.login.ChangeUserPasswordTask
import app.ui.auth.login.UpdateProfileCoroutine
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.data.Result
import app.reader.model.UserLogin
import app.settings.infopages.InfoPagesViewModel
import app.reader.model.info.PageType
import app.settings2.AppPreferences
import app.ui.auth.login.ChangePasswordTask
import app.ui.auth.login.LoginViewModel
import app.ui.auth.login.RegisterUserCoroutine
import app.ui.auth.login.passwordResetContinuation
import com.ketabonline.R
import com.ketabonline.test.account.AccountTestSupport.server
import com.ketabonline.test.account.AccountTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account jobs through LoginViewModel and the info pages' view model, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class AccountViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Both are resolved from Koin when the test instance is built, so every test uses the graph
     * AccountTestApp started.
     */
    private val vm: LoginViewModel = GlobalContext.get().get()
    private val prefs: AppPreferences = GlobalContext.get().get()

    /**
     * login takes EditText views and sets validation errors on them, so plain strings are wrapped
     * in views.
     */
    private fun field(text: String) = EditText(app).apply { setText(text) }

    @Before
    fun online() {
        // Reports a Wi-Fi network before each test, so the view model's requests are not stopped
        // as offline.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    /** Logs in through the view model and stores the session as the login screen does. */
    private fun logIn(email: String, password: String) {
        vm.login(app, field(email), field(password), vm.loginMode)
        waitFor("the login of $email") { vm.tokenResult.value is Result.Success }
        vm.saveSession((vm.tokenResult.value as Result.Success<UserLogin>).content.data!!)
        // onSessionChanged after saveSession is what updates loggedIn from the stored session.
        vm.onSessionChanged()
    }

    @Test
    fun logInWithWrongPasswordFailsWithTheServersErrorThenTheRightOneGivesASession() {
        vm.login(app, field("demo@example.com"), field("wrong-password"), vm.loginMode)
        // Waits only for any value, because this login is expected to fail.
        waitFor("the failed login") { vm.tokenResult.value != null }
        val failure = vm.tokenResult.value as Result.Failure
        // The server's 401 status and its message come back in Result.Failure.apiError.
        assertEquals(401, failure.apiError!!.code)
        assertEquals("These credentials do not match our records.", failure.apiError!!.message)

        vm.login(app, field("demo@example.com"), field("demo1234"), vm.loginMode)
        waitFor("the login") { vm.tokenResult.value is Result.Success }
        val login = (vm.tokenResult.value as Result.Success<UserLogin>).content
        vm.saveSession(login.data!!)
        vm.onSessionChanged()
        // loggedIn turns true only after the session is saved and onSessionChanged has run.
        assertEquals(true, vm.loggedIn.value)
        assertEquals("demo@example.com", prefs.UserSessionPreferences().getSession()!!.user.email)
        assertTrue(prefs.UserSessionPreferences().isUserLogIn)
    }

    @Test
    fun logInChecksTheFieldsBeforeAskingTheServer() {
        val email = field("not-an-email")
        vm.login(app, email, field("demo1234"), vm.loginMode)
        // A malformed email gets enter_a_valid_email on its field.
        assertEquals(app.getString(R.string.enter_a_valid_email), email.error?.toString())
        val password = field("123")
        vm.login(app, field("demo@example.com"), password, vm.loginMode)
        // A three-character password gets the six-character rule's message.
        assertEquals(app.getString(R.string.password_length_should_be_six_characters), password.error?.toString())
        // Neither rejected login produced any result.
        assertEquals(null, vm.tokenResult.value)
    }

    @Test
    fun signUpCreatesTheAccountAndATakenEmailIsRefused() {
        runBlocking { RegisterUserCoroutine(vm, "sara@example.com", "secret12", "Sara", "Ali")() }
        // The first sign-up sets registerResult with status true and creates the user with the
        // given first name.
        val created = vm.registerResult.value!!
        assertTrue(created.status)
        assertEquals("Sara", server.store().userByEmail("sara@example.com").firstName)
        runBlocking { RegisterUserCoroutine(vm, "sara@example.com", "secret12", "Sara", "Ali")() }
        // Registering the same email again is reported through layoutTint as
        // email_is_already_registered rather than through registerResult.
        assertEquals(R.string.email_is_already_registered, vm.layoutTint.value)
    }

    @Test
    fun forgotPasswordSendsACodeAndTheCodeSetsTheNewPassword() {
        AccountTestSupport.register("forgot@example.com", "oldpass123")
        runBlocking { passwordResetContinuation(vm, "forgot@example.com") }
        assertEquals(R.string.the_verification_code_has_been_sent_to_your_email_account, vm.pageInserter.value)
        // The reset code is read from the server's store, since in the test there is no email to
        // read it from.
        val code = server.store().resetCodeFor("forgot@example.com")
        assertNotNull(code)
        runBlocking { ChangePasswordTask(vm, code!!, "newpass123")() }
        assertEquals(R.string.password_change_successful, vm.pageInserter.value)
        vm.login(app, field("forgot@example.com"), field("newpass123"), vm.loginMode)
        // Logging in with the new password proves the code changed it.
        waitFor("the login with the new password") { vm.tokenResult.value is Result.Success }
    }

    @Test
    fun unknownEmailGetsNoResetCode() {
        runBlocking { passwordResetContinuation(vm, "nobody@example.com") }
        // For an email the server does not know, the view model reports
        // check_the_email_you_have_entered.
        assertEquals(R.string.check_the_email_you_have_entered, vm.layoutTint.value)
    }

    @Test
    fun googleSignInGivesTheSessionOfTheIdentityGoogleReturns() {
        // What Google's sign-in screen hands back for the account chosen in this run: its id token
        // is the identity the server stand-in reads.
        val account = GoogleSignInAccount.zaa(
            """{"id":"g-1","tokenId":"gina@example.com","email":"gina@example.com","displayName":"Gina",""" +
                """"expirationTime":"4102444800","grantedScopes":["email"],"obfuscatedIdentifier":"g-1"}"""
        )
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        vm.loadingState.observeForever { }   // as the login screen does; it leaves on true
        // The view model's own request code is passed, so the result goes down the Google sign-in
        // branch.
        vm.handleGoogleSignInResult(vm.googleSignInRequestCode, data, vm.loginMode)
        waitFor("the Google session") { vm.googleLoginSuccess.value == true }
        assertEquals("gina@example.com", prefs.UserSessionPreferences().getSession()!!.user.email)
        // After success the loading state is left at true, as the observer comment above says.
        assertEquals(true, vm.loadingState.value)
    }

    @Test
    fun facebookSignInGivesTheSessionOfTheIdentityFacebookReturns() {
        // loginWithFacebook takes the identity string directly, which the server turns into a
        // session.
        vm.loginWithFacebook("fiona@example.com")
        waitFor("the Facebook session") { vm.facebookLoginSuccess.value == true }
        assertEquals("fiona@example.com", prefs.UserSessionPreferences().getSession()!!.user.email)
        // A Facebook login marks the session as a social login.
        assertTrue(prefs.UserSessionPreferences().loginBySocial)
    }

    @Test
    fun profileIsShownEditedAndItsPasswordChanged() {
        AccountTestSupport.register("omar@example.com", "omarpass1")
        logIn("omar@example.com", "omarpass1")
        // fetchUser loads the profile asynchronously into currentUser.
        vm.fetchUser()
        waitFor("the profile") { vm.currentUser.value != null }
        assertEquals("omar@example.com", vm.getCurrentUser()!!.email)
        runBlocking { UpdateProfileCoroutine(vm, "Omar", "Haddad", "omar@example.com")() }
        assertEquals(R.string.user_information_updated_successfully, vm.pageInserter.value)
        // The profile update reaches the server's store before runBlocking returns.
        assertEquals("Haddad", server.store().userByEmail("omar@example.com").lastName)
        // The view model's copy of the user is refreshed separately, so it is polled.
        waitFor("the updated profile") { vm.getCurrentUser()?.lastName == "Haddad" }
        runBlocking { ChangeUserPasswordTask(vm, "omarpass2", "Omar", "Haddad")() }
        // A password change is reported as snackbar text, not through pageInserter.
        waitFor("the confirmation") { vm.snackbarMessage.value == app.getString(R.string.password_change_successful) }
        vm.logout()
        // Logging out and in again with omarpass2 proves the new password is in force.
        logIn("omar@example.com", "omarpass2")
    }

    @Test
    fun infoPagesAndFaqComeFromTheServerInTheAppLanguage() {
        val pages: InfoPagesViewModel = GlobalContext.get().get()
        // showPage fetches the privacy page; pageContent stays null until the server answers.
        pages.showPage(PageType.PRIVACY)
        waitFor("the privacy page") { pages.pageContent.value != null }
        assertEquals(PageType.PRIVACY, pages.pageContent.value!!.pageType)
        assertTrue(pages.pageContent.value!!.content.isNotEmpty())
        pages.showFaqPage()
        waitFor("the FAQ") { pages.faqList.value != null }
        // The FAQ comes from its own request and lands in faqList.
        assertTrue(pages.faqList.value!!.isNotEmpty())
    }
}
