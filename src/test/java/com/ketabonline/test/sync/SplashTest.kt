package com.ketabonline.test.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.android.base.di.appModules
import app.language.LanguagePreferences
import app.language2.LanguageStore
import app.settings2.AppPreferences
import com.google.gson.JsonObject
import my.gardatra.grandlibrary.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// J1 (the splash's part): the splash decides between the login screen and the main screen by the stored session.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        LanguageStore.repository = LanguagePreferences(AppPreferences(context))
        stopKoin()
        startKoin {
            androidContext(context)
            modules(appModules)
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun nextScreen(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun withoutASessionTheLoginScreenOpens() {
        assertEquals("my.gardatra.grandlibrary.ui.auth.login.LogInActivity", nextScreen())
    }

    @Test
    fun withAStoredSessionTheMainScreenOpens() {
        val session = JsonObject().apply {
            addProperty("accessToken", "token-1")
            addProperty("tokenType", "Bearer")
            addProperty("expiresIn", 3600)
        }
        context.getSharedPreferences("applicationPreferences", Context.MODE_PRIVATE).edit()
            .putString("sessionData", session.toString()).commit()
        assertEquals("my.gardatra.grandlibrary.ui.MainActivity", nextScreen())
    }
}
