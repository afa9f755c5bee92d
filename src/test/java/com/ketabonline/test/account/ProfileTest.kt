/*
 * Hosts ProfileFragment in a plain AppCompatActivity and drives its rows: logout, logout that
 * wipes the app's data, account deletion, the sync button while offline, and opening edit profile.
 * Another test checks that a favourite kept on the phone is cleared when the profile opens while
 * signed out. openProfile registers and logs in, fetches the user, adds the fragment, and then
 * waits for its background work to reach collectionsSync, so each test starts from a settled
 * screen. press clicks a button on the latest AlertDialog and idles the main looper, so any
 * follow-up dialog is showing before the next press.
 */
package com.ketabonline.test.account

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.data.BookRepository2
import app.data.Result
import app.interactions.OperationInteractions
import app.reader.model.FavoriteOperations
import app.reader.model.Operation
import app.reader.model.UserLogin
import app.settings2.AppPreferences
import app.ui.account.ProfileFragment
import app.ui.auth.login.LoginViewModel
import com.ketabonline.R
import com.ketabonline.test.account.AccountTestSupport.register
import com.ketabonline.test.account.AccountTestSupport.server
import com.ketabonline.test.account.AccountTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The profile screen in a plain host activity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class ProfileTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so AppPreferences is looked up in Koin at each read.
     */
    private val preferences get() = GlobalContext.get().get<AppPreferences>()

    @Before
    fun online() {
        network(NetworkCapabilities.TRANSPORT_WIFI)
        // Gives ANDROID_ID a fixed value, so code that reads the device id gets the same one in
        // every test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-p")
    }

    /**
     * With no transports given, the network has no transport at all, which is how the sync test
     * goes offline.
     */
    private fun network(vararg transports: Int) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(caps).addTransportType(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Logs [email] in as the login screen does and opens the profile as the settings row adds it. */
    private fun openProfile(email: String, password: String): ProfileFragment {
        register(email, password)
        val vm: LoginViewModel = GlobalContext.get().get()
        vm.login(app, EditText(app).apply { setText(email) }, EditText(app).apply { setText(password) }, vm.loginMode)
        waitFor("the login of $email") { vm.tokenResult.value is Result.Success }
        vm.saveSession((vm.tokenResult.value as Result.Success<UserLogin>).content.data!!)
        // The profile screen shows the fetched user, so the fetch has to finish before the
        // fragment is added.
        vm.fetchUser()
        waitFor("the user") { vm.getCurrentUser() != null }
        // The theme is set before setup(), because setup() runs onCreate, which needs it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val profile = ProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile, "ProfileFragment").commitNow()
        // the background upkeep has run its steps up to the collections' sync, the last it waits for
        waitFor("the profile's upkeep") { profile.libraryViewModel.collectionsSync.value != null }
        return profile
    }

    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling after the click lets the next dialog appear or the chosen action run before the
        // test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun profileShowsTheUserAndLogOutEndsTheSession() {
        val profile = openProfile("rana@example.com", "ranapass1")
        // The store holds first_name Test and last_name User from register; the expected text has
        // two spaces between them, as the name view shows them.
        assertEquals("Test  User", profile.binding.tvName.text.toString())
        profile.binding.llLogout.performClick()
        press(DialogInterface.BUTTON_POSITIVE) // log out only
        // Choosing plain logout clears the login state in the preferences.
        assertFalse(preferences.Session().isLoggedIn)
    }

    @Test
    fun logOutWithWipingAsksAgainThenClearsTheAppsData() {
        val profile = openProfile("acct.wipe@example.com", "wipepass1")
        profile.binding.llLogout.performClick()
        press(DialogInterface.BUTTON_NEGATIVE) // log out and delete the data on the phone
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        // The negative button leads only to a second confirmation; nothing is cleared yet.
        assertFalse(shadowOf(am).isApplicationUserDataCleared)
        press(DialogInterface.BUTTON_POSITIVE) // yes, continue
        // Confirming the second dialog clears the app's user data through ActivityManager.
        assertTrue(shadowOf(am).isApplicationUserDataCleared)
    }

    @Test
    fun deleteAccountAfterBothConfirmationsRemovesTheUser() {
        val profile = openProfile("nour@example.com", "nourpass1")
        profile.binding.llDelete.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        // Deleting needs two confirmations; the account is removed from the server only after the
        // second one.
        press(DialogInterface.BUTTON_POSITIVE)
        waitFor("the account to go") { server.store().userByEmail("nour@example.com") == null }
    }

    @Test
    fun signedOutTheFavouritesKeptOnThePhoneLeaveIt() {
        val books = GlobalContext.get().get<BookRepository2>()
        // Reads book 1's favourite flag from the local Room source.
        fun favourite() = (runBlocking { books.roomBookDataSource.getBookStatus(1) } as Result.Success).content.favourite
        // With no one logged in, the newest books (page 0, "ar") are synced into Room and book 1
        // is marked as a favourite locally; the !! expects book 1 to be among them.
        runBlocking { books.syncNewestBooks(0, "ar"); books.roomBookDataSource.toggleBookFavourite(books.roomBookDataSource.getBookById(1)!!) }
        assertTrue(favourite())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileFragment(), "ProfileFragment").commitNow()
        // Opening the profile while signed out is expected to clear the locally kept favourite.
        waitFor("the kept favourite to go") { !favourite() }
    }

    @Test
    fun syncAllOfflineKeepsTheFavouriteQueued() {
        val email = "salma.offline@example.com"
        val profile = openProfile(email, "pass12345")
        // Uses any book the server knows, so the queued favourite refers to a real id.
        val bookId = server.store().books.keys.first()
        val operations = GlobalContext.get().get<OperationInteractions>()
        runBlocking {
            val now = System.currentTimeMillis()
            // A PENDING operation is queued first, and the favourite operation points at its id.
            val op = (operations.addOperations(Operation(status = "PENDING", requestAt = now, createdAt = now)) as Result.Success).content.id
            operations.addFavouriteOperation(FavoriteOperations(bookId = bookId, isFavorite = 1, OpId = op))
        }
        // every first-time step of the chain done, so the button pushes the queued operations (the
        // queue and the server are what tell)
        preferences.apply {
            syncDownloadFirstTime = true; syncReadFirstTime = true; syncViewFirstTime = true; syncFavoriteFirstTime = true
            syncBookMarkFirstTime = true; syncNoteFirstTime = true; syncCollectionFirstTime = true; syncAllTextHighlightFirstTime = true
            syncFavoriteOperation = true
        }
        // Going offline just before the click, so the sync cannot reach the server.
        network()
        profile.binding.ivSync.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The sync has ended by the time the looper is idle, even though nothing was sent.
        assertEquals(false, profile.bookstoreViewModel.syncInProgress.value)
        assertFalse(server.store().userByEmail(email).favorites.contains(bookId))
        // The favourite is still queued, and it is the only queued one.
        assertEquals(listOf(bookId), runBlocking { (operations.getAllFavouriteOperation() as Result.Success).content.map { it.bookId } })
    }

    @Test
    fun editProfileOpensOverTheProfileAndTheSavedNameShowsThere() {
        val profile = openProfile("maya@example.com", "mayapass1")
        profile.binding.llEditeProfile.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The edit form is added to the profile's own fragment manager under its tag, over the
        // profile.
        val form = profile.parentFragmentManager.findFragmentByTag("EditProfileFragment") as app.profile.edit.EditProfileFragment
        assertTrue(form.requireView().isShown)
        form.binding.etFirstName.setText("Maya")
        form.binding.etLastName.setText("Karim")
        form.binding.button.performClick()
        // Saving the form is expected to update the name on the profile beneath it.
        waitFor("the new name on the profile") { profile.binding.tvName.text.toString() == "Maya  Karim" }
    }
}
