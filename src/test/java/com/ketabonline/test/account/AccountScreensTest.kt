package com.ketabonline.test.account

import android.app.Application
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
import app.social.dialogs.SocialAccountsFragment
import app.ui.account.MergeAccountsFragment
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
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /** Stores the session of [email] as the login screen does. */
    private fun logIn(email: String, password: String) {
        val vm: LoginViewModel = GlobalContext.get().get()
        vm.login(app, EditText(app).apply { setText(email) }, EditText(app).apply { setText(password) }, vm.loginMode)
        waitFor("the login of $email") { vm.tokenResult.value is Result.Success }
        vm.saveSession((vm.tokenResult.value as Result.Success<UserLogin>).content.data!!)
    }

    @Test
    fun editProfileShowsTheUserChecksTheNamesAndSavesThem() {
        register("sami@example.com", "samipass1")
        logIn("sami@example.com", "samipass1")
        val activity = host()
        val screen = EditProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        assertEquals("sami@example.com", screen.binding.etEmail.text.toString())

        screen.binding.etFirstName.setText("")
        screen.binding.button.performClick()
        assertEquals(app.getString(R.string.first_name_is_required), screen.binding.etFirstName.error)

        screen.binding.etFirstName.setText("Sami")
        screen.binding.etLastName.setText("Nasser")
        screen.binding.button.performClick()
        waitFor("the saved profile") { server.store().userByEmail("sami@example.com").lastName == "Nasser" }
    }

    @Test
    fun mergeDialogMergesTheOtherAccountAndCloses() {
        register("hala@example.com", "halapass1")
        register("hala.old@example.com", "halapass2")
        logIn("hala@example.com", "halapass1")
        val activity = host()
        val dialog = MergeAccountsFragment()
        dialog.show(activity.supportFragmentManager, "MergeAccountsFragment")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dialog.binding.emailInput.setText("hala.old@example.com")
        dialog.binding.passwordInput.setText("halapass2")
        dialog.binding.button.performClick()
        waitFor("the merged account to go") { server.store().userByEmail("hala.old@example.com") == null }
        waitFor("the dialog to close") { dialog.dialog?.isShowing != true }
    }

    @Test
    fun socialAccountsListsTheLinkAndRemovesItAfterConfirming() {
        register("rami@example.com", "ramipass1")
        logIn("rami@example.com", "ramipass1")
        runBlocking { linkFacebookAccountContinuation(GlobalContext.get().get(), "rami.fb") }
        val activity = host()
        val screen = SocialAccountsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        waitFor("the linked account row") { screen.binding.recyclerView.adapter?.itemCount == 1 }
        screen.binding.recyclerView.measure(0, 0)
        screen.binding.recyclerView.layout(0, 0, 1000, 1000)
        screen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.view.View>(R.id.ib_remove).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the emptied list") { screen.binding.recyclerView.adapter?.itemCount == 0 }
        assertEquals(0, server.store().socialAccountsOf(server.store().userByEmail("rami@example.com").id).size)
    }
}
