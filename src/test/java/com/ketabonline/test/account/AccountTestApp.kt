package com.ketabonline.test.account

import android.app.Application
import app.core.android.base.di.appModules
import app.ui.util.ContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts the app's Koin graph (appModules) against the server stand-in, for the view-model tests.
 */
class AccountTestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        System.setProperty("ketab.server.url", AccountTestSupport.server.url())
        ContextHolder.appContext = this
        com.ketabonline.test.details.DetailsTestSupport.startWorkManager(this)
        // as MainApplication does: the language repository of this application
        app.language2.LanguageStore.repository = app.language.LanguagePreferences(app.settings2.AppPreferences(this))
        stopKoin()
        startKoin {
            androidContext(this@AccountTestApp)
            modules(appModules)
        }
    }
}
