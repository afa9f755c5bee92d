package com.ketabonline.test.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.android.base.di.appModules
import my.gardatra.grandlibrary.data.room.GrandDatabase
import com.ketabonline.stubs.LibraryServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Around each test: the server stand-in on a free port, the app's server setting pointed at it and
 * the app's own Koin graph (appModules); afterwards the database is closed and both are stopped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class AppGraphTest {
    protected lateinit var server: LibraryServer

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun startGraph() {
        server = LibraryServer.start(0)
        System.setProperty("ketab.server.url", server.url())
        stopKoin()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(appModules)
        }
    }

    @After
    fun stopGraph() {
        get<GrandDatabase>().close()
        stopKoin()
        server.stop()
    }
}
