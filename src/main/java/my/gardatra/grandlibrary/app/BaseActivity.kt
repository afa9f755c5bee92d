/*
 * Gives each activity that derives from it the language stored in LanguageStore. Before the base
 * context is attached, it builds a Locale from the stored language code and writes it into the
 * resource configuration. LanguageStore.repository must already be set, as
 * MainApplication.onCreate does; otherwise attaching throws.
 */
package my.gardatra.grandlibrary.app

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import app.language2.LanguageStore
import app.ui.util.ContextHolder
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        // A null base is passed through with no locale change.
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }

        val lang = LanguageStore.repository?.getLanguage()
            ?.let { Locale(it) }
            ?: throw Exception("LanguageProvider is not configured")


        val res: Resources = newBase.resources
        val config = res.configuration

        // On API 24 and later, the locale also becomes the process-wide default LocaleList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localList = LocaleList(lang)
            LocaleList.setDefault(localList)
            config.setLocales(localList)
        } else {
            config.locale = lang
        }

        // API 25 and later get a new configuration context, while older versions update the
        // existing resources in place.
        val ctx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            newBase.createConfigurationContext(config)
        } else {
            res.updateConfiguration(config, res.displayMetrics)
            newBase
        }

        super.attachBaseContext(ContextWrapper(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each created activity overwrites the shared holder with itself.
        ContextHolder.appContext = this
    }
}
