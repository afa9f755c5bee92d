/*
 * Builds the settings screen in onViewCreated. Each control gets a small listener object that
 * holds this fragment, and the switches and storage choice start from AppPreferences. LiveData
 * from the activity-shared login and language view models then drives the account, language and
 * dialog parts. openInfoPage stacks an info page over the activity's content, and logout branches
 * on the current login state. downloadService and alertDialog are mutable state held here for code
 * outside the fragment to set.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import app.reader.model.info.PageType
import app.settings.infopages.InfoPageFragment
import app.settings.languages.LanguageLiveDataMapper
import app.settings.languages.LanguageNameMapper
import app.settings.languages.LanguageViewModel
import app.settings2.AppPreferences
import app.ui.auth.login.LoginViewModel
import app.ui.util.addFragment
import com.google.android.material.appbar.AppBarLayout
import com.ketabonline.R
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The settings screen: account (log in / log out, profile, my collections, download manager),
 * language, the stored switches, the info pages and the share / rate / site / social links. Each
 * control is handled by its listener in this package.
 */
class SettingsFragment : Fragment() {

    /**
     * Koin's inject is lazy, so the preferences are resolved on first use in onViewCreated, not at
     * construction.
     */
    val preferences: AppPreferences by inject()
    /**
     * sharedViewModel scopes these view models to the host activity, so other fragments of that
     * activity see the same login and language state.
     */
    val mainViewModel: LoginViewModel by sharedViewModel()
    val bookSettingsViewModel: LanguageViewModel by sharedViewModel()

    /** Set while the download service is bound, so the mobile-data switch reaches its manager. */
    @JvmField
    var downloadService: BookDownloadService? = null

    /** The language dialog, rebuilt by LanguageDialogObserver whenever the language list changes. */
    var alertDialog: AlertDialog? = null

    companion object {
        const val defaultLoginState = 0
    }

    /**
     * Only inflates the layout; all wiring waits for onViewCreated, where viewLifecycleOwner is
     * available.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_settings, container, false)

    /**
     * Listeners are created on every view creation and each holds this fragment. Observers bound
     * to viewLifecycleOwner are dropped when the view is destroyed, so a recreated view registers
     * fresh ones without doubling them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_login).setOnClickListener(LoginClickListener(this))
        view.findViewById<View>(R.id.btn_login_register).setOnClickListener(LoginRegisterClickListener(this))
        view.findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarOffsetListener(this))
        view.findViewById<View>(R.id.ll_profile).setOnClickListener(ProfileClickListener(this))
        view.findViewById<View>(R.id.ll_collections).setOnClickListener(MyCollectionsClickListener(this))
        view.findViewById<View>(R.id.ll_download_manager).setOnClickListener(DownloadManagerClickListener(this))
        view.findViewById<View>(R.id.ll_language).setOnClickListener(ShowDialogClickListener(this))

        // isChecked is set before the listener is attached, so restoring the stored value does not
        // fire the listener and write the preference back.
        view.findViewById<SwitchCompat>(R.id.sw_auto_sync).apply {
            isChecked = preferences.autoSync
            setOnCheckedChangeListener(ToggleFeatureListener(this@SettingsFragment))
        }
        view.findViewById<SwitchCompat>(R.id.sw_auto_update).apply {
            isChecked = preferences.autoUpdate
            setOnCheckedChangeListener(ToggleOptionListener(this@SettingsFragment))
        }
        view.findViewById<SwitchCompat>(R.id.sw_always_on_display).apply {
            isChecked = preferences.alwaysOnDisplay
            setOnCheckedChangeListener(ToggleSettingListener(this@SettingsFragment))
        }
        view.findViewById<SwitchCompat>(R.id.sw_mobile_data).apply {
            isChecked = preferences.useMobileDataForDownloading
            setOnCheckedChangeListener(DownloadSwitchListener(this@SettingsFragment))
        }
        view.findViewById<RadioGroup>(R.id.rg_storage).apply {
            // check runs before the listener is attached for the same reason. When
            // saveToExternalMemory is false, the internal-memory button is selected.
            check(if (preferences.saveToExternalMemory) R.id.rb_externalMemory else R.id.rb_internalMemory)
            setOnCheckedChangeListener(StorageChoiceListener(this@SettingsFragment))
        }

        view.findViewById<View>(R.id.ll_about).setOnClickListener(AboutClickListener(this))
        view.findViewById<View>(R.id.ll_privacy).setOnClickListener(PrivacyClickListener(this))
        view.findViewById<View>(R.id.ll_terms).setOnClickListener(TermsClickListener(this))
        view.findViewById<View>(R.id.ll_faqs).setOnClickListener(OpenInfoPageClickListener(this))
        view.findViewById<View>(R.id.ll_share).setOnClickListener(ShareAppClickListener(this))
        view.findViewById<View>(R.id.ll_rate).setOnClickListener(RateAppClickListener(this))
        view.findViewById<View>(R.id.ll_site).setOnClickListener(SiteClickListener(this))
        view.findViewById<View>(R.id.ll_windows).setOnClickListener(WindowsClickListener(this))
        // The social icons' listeners are given the ImageView itself, not the fragment.
        view.findViewById<ImageView>(R.id.iv_facebook).let { it.setOnClickListener(FacebookClickListener(it)) }
        view.findViewById<ImageView>(R.id.iv_instagram).let { it.setOnClickListener(InstagramClickListener(it)) }
        view.findViewById<ImageView>(R.id.iv_twitter).let { it.setOnClickListener(TwitterClickListener(it)) }
        view.findViewById<ImageView>(R.id.iv_youtube).let { it.setOnClickListener(YoutubeClickListener(it)) }

        // These observers deliver only while the view is started; each receives the latest value
        // when it becomes active, so values set below still reach them.
        mainViewModel.loggedIn.observe(viewLifecycleOwner, UserInfoObserver(this))
        mainViewModel.syncComplete.observe(viewLifecycleOwner, SyncCompleteObserver(this))
        // map turns each current language into whatever LanguageNameMapper returns for it.
        // switchMap replaces the observed source with the LiveData LanguageLiveDataMapper returns
        // for each new language and stops following the previous one.
        Transformations.map(bookSettingsViewModel.currentLanguage, LanguageNameMapper())
            .observe(viewLifecycleOwner, LanguageObserver(this))
        Transformations.switchMap(bookSettingsViewModel.currentLanguage, LanguageLiveDataMapper(bookSettingsViewModel))
            .observe(viewLifecycleOwner, LanguageDialogObserver(this))
        bookSettingsViewModel.selectedLanguage.observe(viewLifecycleOwner, SplashRedirectObserver(this))
        // With no stored session loggedIn stays unset, which the observer shows as signed out.
        mainViewModel.checkSession()
        if (mainViewModel.loggedIn.value == null) mainViewModel.loggedIn.value = false
    }

    /**
     * Does nothing when the fragment is not attached to an AppCompatActivity. The page type
     * travels as its enum name under the key arg_info_page_type, so the reading side has to use
     * that key and parse the name back.
     */
    fun openInfoPage(pageType: PageType) {
        (activity as? AppCompatActivity)?.let {
            val fragment = InfoPageFragment()
            fragment.arguments = bundleOf("arg_info_page_type" to pageType.name)
            // Placed over android.R.id.content, the activity's root content view, under a fixed
            // tag string.
            it.addFragment(fragment, android.R.id.content, "my.gardatra.grandlibrary.ui.settings.infopages.InfoPageFragment", true)
        }
    }

    /**
     * The account button: signed in, it asks before logging out (LogoutDialogClickListener);
     * signed out, it opens the login screen.
     */
    fun logout() {
        // requireContext throws if the fragment is not attached, so this must run while attached.
        val context = requireContext()
        // Only an explicit true counts as signed in; both false and a still-unset value take the
        // login branch.
        if (mainViewModel.loggedIn.value == true) {
            // The confirm dialog uses the AlertDialogTheme style. Logging out happens only through
            // the positive button's listener, which gets both the context and this fragment.
            AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(R.string.alert)
                .setMessage(R.string.are_you_sure_to_logout)
                .setNegativeButton(R.string.cancel, DismissDialogListener.instance)
                .setPositiveButton(R.string.log_out, LogoutDialogClickListener(context, this))
                .show()
        } else {
            // Starts the login activity from the fragment; nothing waits for its result.
            startActivity(Intent(context, LogInActivity::class.java))
        }
    }
}
