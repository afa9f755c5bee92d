package com.ketabonline.test.details

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import java.util.concurrent.Executor
import app.core.android.base.di.appModules
import app.language.LanguagePreferences
import app.language2.LanguageStore
import app.reader.model.SessionData
import app.settings2.AppPreferences
import app.ui.util.ContextHolder
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ketabonline.stubs.LibraryServer
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The server stand-in (one per JVM), the app's Koin graph pointed at it, a Wi-Fi network and the
 * demo user's session stored as the login screen stores it.
 */
object DetailsTestSupport {
    val server: LibraryServer by lazy {
        LibraryServer.start(0).also { System.setProperty("ketab.server.url", it.url()) }
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun startApp() {
        System.setProperty("ketab.server.url", server.url())
        ContextHolder.appContext = context
        // Material's snackbar queue is one per process: drop what an earlier test left showing
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // the download listeners are one list per process: drop the services that earlier tests bound
        app.download.DownloadManager.listeners.clear()
        LanguageStore.repository = LanguagePreferences(AppPreferences(context))
        stopKoin()
        startKoin {
            androidContext(context)
            modules(appModules)
        }
        online()
    }

    fun online() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // the download manager asks the active network's type (Wi-Fi unless mobile data is allowed)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    fun offline() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /** Logs the demo user in on the server and stores the session; returns the server's user id. */
    fun logIn(): Long {
        val body = okhttp3.FormBody.Builder().add("email", "demo@example.com").add("password", "demo1234").build()
        val request = okhttp3.Request.Builder().url(server.url() + "auth/login").post(body).build()
        val data = okhttp3.OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
        }
        val prefs: AppPreferences = GlobalContext.get().get()
        val session = prefs.UserSessionPreferences()
        val user = Gson().fromJson(data.getAsJsonObject("user"), app.reader.model.User::class.java)
        session.sessionData = Gson().toJson(
            SessionData(data.get("access_token").asString, data.get("token_type").asString, data.get("expires_in").asLong, user)
        )
        session.isUserLogIn = true
        return data.getAsJsonObject("user").get("id").asLong
    }

    fun stop() {
        GlobalContext.get().get<AppPreferences>().UserSessionPreferences().apply { sessionData = null; isUserLogIn = false }
        stopKoin()
    }

    /**
     * WorkManager as MainApplication configures it, started again for this test's application (each
     * test has its own; Robolectric gives it no process name: work runs in the package's process).
     */
    fun startWorkManager(context: Context, executor: Executor = SynchronousExecutor()) {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(executor).setDefaultProcessName(context.packageName).build())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (server replies arrive on OkHttp's threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
