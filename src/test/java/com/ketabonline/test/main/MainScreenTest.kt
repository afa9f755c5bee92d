/*
 * Drives MainActivity, LogInActivity and the settings tab under Robolectric, with AccountTestApp
 * as the application. openSettings builds MainActivity and switches the bottom navigation to
 * settings. idle drains the main looper, so fragment transactions and click handlers run before
 * the asserts. Dialogs are reached as ShadowDialog's latest dialog, and started activities through
 * nextStartedActivity, which consumes each intent as it is read. Stored choices are checked
 * through AppPreferences from the Koin container.
 */
package com.ketabonline.test.main

import android.app.Application
import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.data.Result
import app.reader.model.UserLogin
import app.settings.SettingsFragment
import app.settings2.AppPreferences
import app.ui.auth.login.LoginViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.provider.FirebaseInitProvider
import com.ketabonline.R
import com.ketabonline.test.account.AccountTestApp
import com.ketabonline.test.account.AccountTestSupport.register
import com.ketabonline.test.account.AccountTestSupport.shownTexts
import com.ketabonline.test.account.AccountTestSupport.waitFor
import my.gardatra.grandlibrary.ui.MainActivity
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import app.books.list.BooksFragment
import my.gardatra.grandlibrary.ui.SplashActivity
import org.junit.Assert.assertTrue

/** The main screen and its settings tab, as a user drives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class MainScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read fetches AppPreferences from the current Koin context instead of
     * keeping one instance.
     */
    private val preferences get() = GlobalContext.get().get<AppPreferences>()

    /**
     * Runs before every test, so Firebase is set up before any activity is built.
     */
    @Before
    fun firebase() {
        // as at process start: the manifest's content provider sets Firebase up
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ketabonline.firebaseinitprovider")
    }

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /**
     * Clicks a button of the latest dialog, which must be an AlertDialog, then drains the looper
     * so the effects of its handler are visible.
     */
    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    /** The main screen with its settings tab chosen. */
    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId fires the navigation listener as a tap would; idle then lets the
        // fragment transaction run.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_settings
        idle()
        // The cast throws if no fragment tagged SettingsFragment was added by the tab switch.
        return main to main.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment
    }

    private fun accountButton(settings: SettingsFragment) =
        settings.requireView().findViewById<android.widget.TextView>(R.id.btn_login).text.toString()

    @Test
    fun guestContinuesToTheMainScreenAndItsSettings() {
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.btn_continueAsGuest).performClick()
        // The guest choice asks for confirmation, and its positive button starts MainActivity.
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val (_, settings) = openSettings()
        // signed out: the account row offers the login
        assertEquals(settings.getString(R.string.sign_in), accountButton(settings))
    }

    @Test
    fun aSwitchIsStoredAndTheAboutPageShowsTheServersText() {
        val (main, settings) = openSettings()
        val autoSync = settings.requireView().findViewById<CompoundButton>(R.id.sw_auto_sync)
        autoSync.performClick()
        // Compared with the switch's state after the click, not with a fixed value, so the check
        // holds whatever the stored default was.
        assertEquals(autoSync.isChecked, preferences.autoSync)
        settings.requireView().findViewById<android.view.View>(R.id.ll_about).performClick()
        // Either text is accepted, since the page may be shown in either language.
        waitFor("the about page") { shownTexts(main).any { "مكتبة إلكترونية" in it || "An online library" in it } }
    }

    @Test
    fun logoutFromSettingsEndsTheSession() {
        register("salma@example.com", "salmapass1")
        val vm: LoginViewModel = GlobalContext.get().get()
        // The login reads the address and password from EditTexts, so two are built on the
        // application context.
        vm.login(app, EditText(app).apply { setText("salma@example.com") }, EditText(app).apply { setText("salmapass1") }, vm.loginMode)
        waitFor("the login") { vm.tokenResult.value is Result.Success }
        // saveSession stores the returned data as the session, which the settings tab reads to
        // show the log-out label.
        vm.saveSession((vm.tokenResult.value as Result.Success<UserLogin>).content.data!!)
        val (_, settings) = openSettings()
        assertEquals(settings.getString(R.string.log_out), accountButton(settings))
        settings.requireView().findViewById<android.view.View>(R.id.btn_login).performClick()
        // Two confirmations in turn: the logout flow shows a second dialog after the first.
        press(DialogInterface.BUTTON_POSITIVE)
        press(DialogInterface.BUTTON_POSITIVE)
        // Both the logged-in flag and the stored session must be cleared.
        assertFalse(preferences.UserSessionPreferences().isUserLogIn)
        assertNull(preferences.UserSessionPreferences().getSession())
    }

    private fun click(settings: SettingsFragment, id: Int) = settings.requireView().findViewById<View>(id).performClick()

    /** The language dialog shown last: picks row [row], then presses its save or cancel button. */
    private fun chooseLanguage(row: Int, button: Int) {
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick with a null view selects the row; row 1 is the entry that the later
        // assert expects to store en.
        dialog.listView.performItemClick(null, row, row.toLong())
        dialog.findViewById<View>(button)!!.performClick()
        idle()
    }

    @Test
    fun languageChosenOnTheLoginScreenIsStoredAndTheAppRestartsInIt() {
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        login.findViewById<View>(R.id.iv_language).performClick()
        chooseLanguage(1, R.id.btn_cancel) // cancel keeps the stored language
        // Cancelling starts no activity.
        assertNull(shadowOf(login).nextStartedActivity)
        login.findViewById<View>(R.id.iv_language).performClick()
        chooseLanguage(1, R.id.btn_save)
        assertEquals("en", preferences.currentLanguageCode)
        // Saving restarts the app from SplashActivity and finishes the login screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A newly built MainActivity applies the stored language to its configuration.
        assertEquals("en", main.resources.configuration.locales[0].language)
    }

    @Test
    fun shareRateSiteAndSocialRowsStartTheirIntents() {
        val (main, settings) = openSettings()
        click(settings, R.id.ll_site) // no browser on the device: a toast says so
        assertEquals(settings.getString(R.string.no_browser_found), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        // An activity registered for VIEW of the site address lets the later tap on the site row
        // resolve to a browser.
        val browser = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "web.browser"; name = "web.browser.Main" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/ar")), browser)
        click(settings, R.id.ll_share)
        val share = shadowOf(main).nextStartedActivity
        // Sharing goes through a chooser that wraps the SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(settings.getString(R.string.share_app), send.getStringExtra(Intent.EXTRA_TEXT))
        click(settings, R.id.ll_rate)
        // The rate row opens the store's market URI for the app's package.
        assertEquals(Uri.parse("market://details?id=com.ketabonline"), shadowOf(main).nextStartedActivity.data)
        click(settings, R.id.ll_site)
        assertEquals(Uri.parse(settings.getString(R.string.site_url)), shadowOf(main).nextStartedActivity.data)
        click(settings, R.id.iv_facebook)
        // Only the host of the social link is checked.
        assertEquals("www.facebook.com", shadowOf(main).nextStartedActivity.data!!.host)
    }

    @Test
    fun storageChoiceIsStoredAndTheDownloadManagerRowOpensItsList() {
        val (main, settings) = openSettings()
        // Each radio button writes saveToExternalMemory as soon as it is clicked, in both
        // directions.
        settings.requireView().findViewById<RadioButton>(R.id.rb_externalMemory).performClick()
        assertTrue(preferences.saveToExternalMemory)
        settings.requireView().findViewById<RadioButton>(R.id.rb_internalMemory).performClick()
        assertFalse(preferences.saveToExternalMemory)
        // the bound download service, as the device hands it to the list
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, my.gardatra.grandlibrary.app.network.download.BookDownloadService::class.java), android.os.Binder())
        click(settings, R.id.ll_download_manager)
        idle()
        val list = main.supportFragmentManager.findFragmentByTag("BooksFragment") as BooksFragment
        // The list opens in its download-manager mode, named by the book-type-arg argument.
        assertEquals("DOWNLOAD_MANGER", list.requireArguments().getString("book-type-arg"))
        assertTrue(list.isResumed)
    }

    @Test
    fun faqPageListsTheServersQuestions() {
        val (main, settings) = openSettings()
        click(settings, R.id.ll_faqs)
        // A nullable lookup, since the FAQ list does not exist until that page is shown.
        fun shown() = main.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.rv_faqs)
        waitFor("the questions") { (shown()?.adapter?.itemCount ?: 0) > 0 }
        val list = shown()!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // With a 2000-pixel layout every question gets a row, so the child count must equal the
        // item count.
        assertEquals(list.adapter!!.itemCount, list.childCount) // each question has its row on screen
    }

    @Test
    fun leavingRightAfterPickingTheAuthorsOrCategoriesTabKeepsTheAppRunning() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        // For each of the authors and categories tabs, the test switches to settings at once and
        // then back again.
        for (tab in listOf(R.id.rb_authors, R.id.rb_categories)) {
            main.findViewById<RadioButton>(tab).performClick()
            // the settings open before the tab's search box is set up
            nav.selectedItemId = R.id.nav_settings
            // Runs the settings switch's transaction at once, before idle drains the work posted
            // by the tab click.
            main.supportFragmentManager.executePendingTransactions()
            idle()
            nav.selectedItemId = R.id.nav_bookstore
            idle()
        }
        // HomeFragment is resumed after both rounds, which shows that the bookstore tab came back.
        assertTrue(main.supportFragmentManager.findFragmentByTag("HomeFragment")!!.isResumed)
    }
}
