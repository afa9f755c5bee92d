package com.ketabonline.test.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ketabonline.stubs.LibraryServer
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts the server stand-in once per JVM and points the app at it before Koin is used. */
object AccountTestSupport {
    val server: LibraryServer by lazy {
        LibraryServer.start(0).also { System.setProperty("ketab.server.url", it.url()) }
    }

    /** Runs the main looper until [done] holds (server replies arrive on OkHttp's threads). */
    fun waitFor(what: String, done: () -> Boolean) = com.ketabonline.test.details.DetailsTestSupport.waitFor(what, done)

    /** Every text on screen (all windows of the activity) plus the latest toast. */
    fun shownTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowToast.getTextOfLatestToast()?.let { out.add(it) }
        return out
    }

    /** A fresh account on the server, made through its own register endpoint. */
    fun register(email: String, password: String) {
        val body = okhttp3.FormBody.Builder().add("email", email).add("password", password)
            .add("first_name", "Test").add("last_name", "User").build()
        val request = okhttp3.Request.Builder().url(server.url() + "auth/register").post(body).build()
        okhttp3.OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "register: ${it.code}" } }
    }

    fun stopKoin() {
        if (GlobalContext.getOrNull() != null) org.koin.core.context.stopKoin()
    }
}
