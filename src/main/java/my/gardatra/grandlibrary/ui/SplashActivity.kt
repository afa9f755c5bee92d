/*
 * Startup screen that checks for content updates before letting the user in. The sync view model
 * reports the sync state, the network type and restore progress through observers, which call back
 * into this activity. If the network is missing or metered, buttons let the user allow mobile
 * data, retry, skip the sync or quit. Every exit goes through navigateToMain, which picks the main
 * or login screen from the stored session.
 */
package my.gardatra.grandlibrary.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.network.NetworkType
import app.settings2.AppPreferences
import app.sync.DataSyncViewModel
import app.sync.DownloadRestoreObserver
import app.sync.FinishClickListener
import app.sync.MobileDataClickListener
import app.sync.NetworkTypeObserver
import app.sync.ProceedClickListener
import app.sync.SyncStateObserver
import app.sync.WifiOnlyClickListener
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class SplashActivity(): AppCompatActivity() {

    private val preferences: AppPreferences by inject()

    val viewModel: DataSyncViewModel by viewModel()

    /**
     * Wall-clock milliseconds at creation; exposed as a plain field so code outside this class can
     * read it.
     */
    @JvmField
    var startTime = 0L

    /**
     * Starts false, so the first check in onCreate never uses mobile data until the user allows
     * it.
     */
    private var mobileDataAllowed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startTime = Date().time
        findViewById<View>(R.id.btn_cancel).setOnClickListener(FinishClickListener(this))
        findViewById<View>(R.id.btn_continue_without_sync).setOnClickListener(ProceedClickListener(this))
        findViewById<View>(R.id.btn_mobile_data).setOnClickListener(MobileDataClickListener(this))
        findViewById<View>(R.id.btn_retry).setOnClickListener(WifiOnlyClickListener(this))
        viewModel.syncState.observe(this, SyncStateObserver(this))
        viewModel.networkTypeLiveData.observe(this, NetworkTypeObserver(this))
        viewModel.downloadRestore.observe(this, DownloadRestoreObserver(this))
        // Started only after all three observers are registered, so no state the check posts is
        // missed.
        viewModel.checkContentUpdates(mobileDataAllowed)
    }

    // with a stored session the main screen, else the login screen
    fun navigateToMain() {
        // The result of refreshUserLogin alone decides the target screen.
        val target = if (preferences.UserSessionPreferences().refreshUserLogin()) MainActivity::class.java
        else LogInActivity::class.java
        startActivity(Intent(this, target))
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    // the sync failed for want of a usable network: offer what this network allows
    fun handleNetworkType(networkType: NetworkType) {
        when (networkType) {
            // On Wi-Fi the check simply runs again with the current mobile-data choice.
            NetworkType.WIFI -> viewModel.checkContentUpdates(mobileDataAllowed)
            NetworkType.MOBILE -> {
                findViewById<TextView>(R.id.tv_status).setText(R.string.sync_on_mobile_data)
                showButtons(R.id.btn_mobile_data, R.id.btn_retry, R.id.btn_continue_without_sync, R.id.btn_cancel)
            }
            NetworkType.NONE -> {
                findViewById<TextView>(R.id.tv_status).setText(R.string.sync_no_network)
                showButtons(R.id.btn_continue_without_sync, R.id.btn_cancel)
            }
        }
    }

    /**
     * Only shows views; it never hides any, so buttons shown earlier stay visible.
     */
    private fun showButtons(vararg ids: Int) {
        ids.forEach { findViewById<View>(it).visibility = View.VISIBLE }
    }

    /**
     * The "continue without sync" button is always offered; retry is added only when a network is
     * available, and it reuses the stored mobile-data choice.
     */
    fun showErrorDialog(message: String, networkAvailable: Boolean, cancelable: Boolean) {
        val builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(cancelable)
            .setNegativeButton(R.string.continue_without_sync) { _, _ -> navigateToMain() }
        if (networkAvailable) {
            builder.setPositiveButton(R.string.sync_retry) { _, _ -> viewModel.checkContentUpdates(mobileDataAllowed) }
        }
        builder.show()
    }

    /**
     * Stores the choice first so later retries from the dialog or Wi-Fi path keep it, then checks
     * again at once.
     */
    fun setMobileDataAllowed(allowed: Boolean) {
        mobileDataAllowed = allowed
        viewModel.checkContentUpdates(allowed)
    }

    companion object {
        const val REQUEST_CODE = 1
    }
}
