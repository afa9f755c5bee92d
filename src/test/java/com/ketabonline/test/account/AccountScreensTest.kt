/*
 * Drives the account screens under Robolectric against the LibraryServer started by
 * AccountTestSupport. The screens covered are the edit-profile form, the merge-accounts dialog,
 * the linked social accounts list, the login fragment and the login activity's Google and Facebook
 * buttons. Most tests first create accounts through the server's register endpoint and store a
 * session through the Koin LoginViewModel. They then host a screen, click its views and use
 * waitFor until the server's store or the UI shows the result. Google and Facebook sign-in
 * activities are never run: each test feeds a built result intent back with receiveResult.
 */
package com.ketabonline.test.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.data.Result
import app.profile.edit.EditProfileFragment
import app.reader.model.UserLogin
import app.social.dialogs.AddSocialDialogFragment
import app.social.dialogs.SocialAccountsFragment
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.provider.FirebaseInitProvider
import com.ketabonline.test.account.AccountTestSupport.shownTexts
import my.gardatra.grandlibrary.ui.MainActivity
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity
import app.ui.account.MergeAccountsFragment
import app.ui.auth.login.LoginFragment
import app.ui.auth.login.LoginViewModel
import app.ui.auth.login.linkFacebookAccountContinuation
import com.ketabonline.R
import com.ketabonline.test.account.AccountTestSupport.register
import com.ketabonline.test.account.AccountTestSupport.server
import com.ketabonline.test.account.AccountTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The profile screens (edit profile, merge accounts, linked social accounts) hosted in an
 * activity as the profile screen adds them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class AccountScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun online() {
        // Gives the active network a Wi-Fi transport, so code that checks connectivity before
        // calling the server sees the device as online.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // as at process start: the manifest's content providers set Firebase and the Facebook SDK up
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ketabonline.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.ketabonline.FacebookInitProvider")
    }

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), because setup() runs onCreate and the AppCompat views
        // need an AppCompat theme by then.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /** Stores the session of [email] as the login screen does. */
    private fun logIn(email: String, password: String) {
        // Takes the LoginViewModel from the Koin graph rather than from a screen, so the session
        // exists before any screen is opened.
        val vm: LoginViewModel = GlobalContext.get().get()
        // login reads its credentials from EditText views, so the email and password are wrapped
        // in views built on the application context.
        vm.login(app, EditText(app).apply { setText(email) }, EditText(app).apply { setText(password) }, vm.loginMode)
        // The reply arrives on another thread, so this polls; a failed login never satisfies the
        // condition.
        waitFor("the login of $email") { vm.tokenResult.value is Result.Success }
        // Saving the returned login data is what makes later screens treat the user as signed in;
        // the !! expects a successful login to carry data.
        vm.saveSession((vm.tokenResult.value as Result.Success<UserLogin>).content.data!!)
    }

    @Test
    fun editProfileShowsTheUserChecksTheNamesAndSavesThem() {
        register("sami@example.com", "samipass1")
        logIn("sami@example.com", "samipass1")
        val activity = host()
        val screen = EditProfileFragment()
        // commitNow runs the transaction at once, so the fragment's view and binding exist for the
        // assertions below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The form is filled from the signed-in user, which is why the session from logIn is
        // needed first.
        assertEquals("sami@example.com", screen.binding.etEmail.text.toString())

        screen.binding.etFirstName.setText("")
        // Saving with an empty first name stops at the form's check and puts
        // first_name_is_required on that field.
        screen.binding.button.performClick()
        assertEquals(app.getString(R.string.first_name_is_required), screen.binding.etFirstName.error)

        screen.binding.etFirstName.setText("Sami")
        screen.binding.etLastName.setText("Nasser")
        screen.binding.button.performClick()
        // The save goes to the server asynchronously, so success is read from the server's store
        // rather than from the form.
        waitFor("the saved profile") { server.store().userByEmail("sami@example.com").lastName == "Nasser" }
    }

    @Test
    fun mergeDialogMergesTheOtherAccountAndCloses() {
        register("hala@example.com", "halapass1")
        // A second account to merge: the test is logged in as the first and types the second's
        // credentials into the dialog.
        register("hala.old@example.com", "halapass2")
        logIn("hala@example.com", "halapass1")
        val activity = host()
        val dialog = MergeAccountsFragment()
        dialog.show(activity.supportFragmentManager, "MergeAccountsFragment")
        // show() commits the dialog's transaction later; idling the main looper creates its view
        // so the binding can be used.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dialog.binding.emailInput.setText("hala.old@example.com")
        dialog.binding.passwordInput.setText("halapass2")
        dialog.binding.button.performClick()
        // A finished merge removes the other account from the store.
        waitFor("the merged account to go") { server.store().userByEmail("hala.old@example.com") == null }
        // Written as != true so that both a dialog that is gone (null) and one that is no longer
        // showing count as closed.
        waitFor("the dialog to close") { dialog.dialog?.isShowing != true }
    }

    @Test
    fun socialAccountsListsTheLinkAndRemovesItAfterConfirming() {
        register("rami@example.com", "ramipass1")
        logIn("rami@example.com", "ramipass1")
        // Links the Facebook identity "rami.fb" through the suspend continuation directly, with
        // its first argument resolved by Koin, so the list has one row to show.
        runBlocking { linkFacebookAccountContinuation(GlobalContext.get().get(), "rami.fb") }
        val activity = host()
        val screen = SocialAccountsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The list loads from the server, so the test waits until the adapter reports the one
        // linked account.
        waitFor("the linked account row") { screen.binding.recyclerView.adapter?.itemCount == 1 }
        screen.binding.recyclerView.measure(0, 0)
        // A RecyclerView has no child views until it is measured and laid out; without these two
        // calls, findViewHolderForAdapterPosition(0) returns null.
        screen.binding.recyclerView.layout(0, 0, 1000, 1000)
        screen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.view.View>(R.id.ib_remove).performClick()
        // Runs the pending main-thread work so that the confirmation dialog opened by the remove
        // button is showing.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the emptied list") { screen.binding.recyclerView.adapter?.itemCount == 0 }
        // The row leaving the list is checked against the server too: the user has no social
        // accounts left there.
        assertEquals(0, server.store().socialAccountsOf(server.store().userByEmail("rami@example.com").id).size)
    }

    @Test
    fun loginFragmentSignsInWithTheTypedEmailAndPassword() {
        register("lina@example.com", "linapass1")
        val activity = host()
        val screen = LoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "LoginFragment").commitNow()
        screen.requireView().findViewById<EditText>(R.id.et_email).setText("lina@example.com")
        screen.requireView().findViewById<EditText>(R.id.et_password).setText("linapass1")
        // Signs in with the values typed into the fragment's own fields rather than through the
        // view model.
        screen.requireView().findViewById<View>(R.id.btn_signIn).performClick()
        // peekNextStartedActivity leaves the recorded intent in place, so nextStartedActivity
        // below can still take it.
        waitFor("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The session stored by the sign-in holds the typed email.
        assertEquals("lina@example.com", GlobalContext.get().get<app.settings2.AppPreferences>().UserSessionPreferences().getSession()!!.user.email)
    }

    /** What Google's sign-in activity hands back for [email]: its id token is the identity the server stand-in reads. */
    private fun googleSignedIn(email: String): Intent = Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        .putExtra("googleSignInAccount", GoogleSignInAccount.zaa("""{"id":"$email","tokenId":"$email","email":"$email",""" +
            """"expirationTime":"4102444800","grantedScopes":["email"],"obfuscatedIdentifier":"$email"}"""))

    /** What FacebookActivity hands back for the login request it was [started] with: an access token standing for [identity]. */
    private fun facebookSignedIn(started: Intent, identity: String): Intent {
        // The Facebook SDK put its login request into the started intent; the result has to be
        // built from that same request object.
        val request = started.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        // The identity string serves as both the token and the user id, with the app's Facebook
        // app id and the public_profile and email permissions.
        val token = AccessToken(identity, app.getString(R.string.facebook_app_id), identity, listOf("public_profile", "email"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // createTokenResult is a static method reached by reflection: the parameter type is the
        // request's runtime class, access is opened and null is passed as the receiver.
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        // The result goes under the key that the FacebookActivity result is read from.
        return Intent().putExtra("com.facebook.LoginFragment:Result", result)
    }

    private fun loginScreenEndsOnTheMainScreenAs(login: LogInActivity, email: String) {
        // Success is taken to be the login activity finishing; the started MainActivity and the
        // stored session are checked after that.
        waitFor("the main screen") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(email, GlobalContext.get().get<app.settings2.AppPreferences>().UserSessionPreferences().getSession()!!.user.email)
    }

    @Test
    fun googleOnTheLoginScreenSignsInAndACancelledSignInShowsTheFailure() {
        // setup() runs the activity through its creation and resume, so its buttons are in place
        // to click.
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        login.findViewById<View>(R.id.iv_gmail).performClick()
        val cancelled = shadowOf(login).nextStartedActivityForResult
        // The first Google attempt is answered with RESULT_CANCELED and a non-success Status, so
        // the screen should show task_failed; shownTexts also looks at the latest toast.
        shadowOf(login).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(12501)))
        waitFor("the failure message") { login.getString(R.string.task_failed) in shownTexts(login) }
        login.findViewById<View>(R.id.iv_gmail).performClick()
        val chosen = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(chosen.intent, Activity.RESULT_OK, googleSignedIn("gala@example.com"))
        loginScreenEndsOnTheMainScreenAs(login, "gala@example.com")
    }

    @Test
    fun facebookOnTheLoginScreenSignsIn() {
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        login.findViewById<View>(R.id.iv_facebook).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        // The Facebook button has to start the SDK's FacebookActivity, whose intent
        // facebookSignedIn then reads.
        assertEquals("com.facebook.FacebookActivity", started.intent.component!!.className)
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, facebookSignedIn(started.intent, "farah@example.com"))
        loginScreenEndsOnTheMainScreenAs(login, "farah@example.com")
    }

    @Test
    fun googleAndFacebookLinkedFromTheSocialAccountsScreenJoinTheSignedInAccount() {
        register("kamal@example.com", "kamalpass1")
        logIn("kamal@example.com", "kamalpass1")
        // The screen here is hosted in a real MainActivity, so the sign-in activities are recorded
        // as started by main.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = SocialAccountsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "SocialAccountsFragment").commitNow()
        // link opens the add dialog, clicks one provider's icon in it and answers the sign-in that
        // the icon started with the result built from that intent.
        fun link(button: (AddSocialDialogFragment) -> View, result: (Intent) -> Intent) {
            screen.binding.btnAddAccount.performClick()
            // The add button shows AddSocialDialogFragment; idling lets it attach under its tag
            // before it is looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            button(main.supportFragmentManager.findFragmentByTag("AddSocialDialogFragment") as AddSocialDialogFragment).performClick()
            val started = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result(started.intent))
        }
        val user = server.store().userByEmail("kamal@example.com")
        // Provider names are read from the server as a set, so the checks do not depend on the
        // order the links were stored in.
        fun providers() = server.store().socialAccountsOf(user.id).map { it.provider }.toSet()
        link({ it.binding.ivGmail }) { googleSignedIn("kamal.g@example.com") }
        waitFor("the linked Google account") { providers() == setOf("google") }
        link({ it.binding.ivFacebook }) { facebookSignedIn(it, "kamal.fb") }
        // Both providers must now be linked to the same user, so the Facebook link added to the
        // Google one rather than replacing it.
        waitFor("the linked Facebook account") { providers() == setOf("google", "facebook") }
        waitFor("both rows") { screen.binding.recyclerView.adapter?.itemCount == 2 }
        assertEquals("kamal@example.com", GlobalContext.get().get<app.settings2.AppPreferences>().UserSessionPreferences().getSession()!!.user.email)
    }
}
