package com.ketabonline.test.account

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.data.Result
import app.reader.model.UserLogin
import app.settings.languages.LanguageViewModel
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account jobs through LoginViewModel and the language view model, against the server
 * stand-in (the screens that host them wait for the activities to join the build).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class AccountViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val vm: LoginViewModel = GlobalContext.get().get()
    private val prefs: AppPreferences = GlobalContext.get().get()

    private fun field(text: String) = EditText(app).apply { setText(text) }

    @Test
    fun logInWithWrongPasswordFailsWithTheServersErrorThenTheRightOneGivesASession() {
        vm.login(app, field("demo@example.com"), field("wrong-password"), vm.loginMode)
        waitFor("the failed login") { vm.tokenResult.value != null }
        val failure = vm.tokenResult.value as Result.Failure
        assertEquals(401, failure.apiError!!.code)
        assertEquals("These credentials do not match our records.", failure.apiError!!.message)

        vm.login(app, field("demo@example.com"), field("demo1234"), vm.loginMode)
        waitFor("the login") { vm.tokenResult.value is Result.Success }
        val login = (vm.tokenResult.value as Result.Success<UserLogin>).content
        vm.saveSession(login.data!!)
        vm.onSessionChanged()
        assertEquals(true, vm.loggedIn.value)
        assertEquals("demo@example.com", prefs.UserSessionPreferences().getSession()!!.user.email)
        assertTrue(prefs.UserSessionPreferences().isUserLogIn)
    }

    @Test
    fun logInChecksTheFieldsBeforeAskingTheServer() {
        val email = field("not-an-email")
        vm.login(app, email, field("demo1234"), vm.loginMode)
        assertEquals(app.getString(R.string.enter_a_valid_email), email.error?.toString())
        val password = field("123")
        vm.login(app, field("demo@example.com"), password, vm.loginMode)
        assertEquals(app.getString(R.string.password_length_should_be_six_characters), password.error?.toString())
        assertEquals(null, vm.tokenResult.value)
    }

    @Test
    fun signUpCreatesTheAccountAndATakenEmailIsRefused() {
        runBlocking { RegisterUserCoroutine(vm, "sara@example.com", "secret12", "Sara", "Ali")() }
        val created = vm.registerResult.value!!
        assertTrue(created.status)
        assertEquals("Sara", server.store().userByEmail("sara@example.com").firstName)
        runBlocking { RegisterUserCoroutine(vm, "sara@example.com", "secret12", "Sara", "Ali")() }
        assertEquals(R.string.email_is_already_registered, vm.layoutTint.value)
    }

    @Test
    fun forgotPasswordSendsACodeAndTheCodeSetsTheNewPassword() {
        AccountTestSupport.register("forgot@example.com", "oldpass123")
        runBlocking { passwordResetContinuation(vm, "forgot@example.com") }
        assertEquals(R.string.the_verification_code_has_been_sent_to_your_email_account, vm.pageInserter.value)
        val code = server.store().resetCodeFor("forgot@example.com")
        assertNotNull(code)
        runBlocking { ChangePasswordTask(vm, code!!, "newpass123")() }
        assertEquals(R.string.password_change_successful, vm.pageInserter.value)
        vm.login(app, field("forgot@example.com"), field("newpass123"), vm.loginMode)
        waitFor("the login with the new password") { vm.tokenResult.value is Result.Success }
    }

    @Test
    fun unknownEmailGetsNoResetCode() {
        runBlocking { passwordResetContinuation(vm, "nobody@example.com") }
        assertEquals(R.string.check_the_email_you_have_entered, vm.layoutTint.value)
    }

    @Test
    fun chosenLanguageIsStored() {
        val languages: LanguageViewModel = GlobalContext.get().get()
        assertEquals(listOf("ar", "en", "ur"), languages.languageList.value)
        languages.selectLanguage(1)
        languages.saveSelectedLanguage()
        assertEquals("en", languages.selectedLanguage.value)
        assertEquals("en", prefs.currentLanguageCode)
    }
}
