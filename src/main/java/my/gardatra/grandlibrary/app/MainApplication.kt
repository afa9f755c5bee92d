/*
 * Sets up app-wide services at process start. onCreate first stores the language repository that
 * BaseActivity reads, then starts Koin with appModules, then binds BookDownloadService with
 * auto-create so the service is created on binding. The class also builds Coil's image loader and
 * WorkManager's configuration when those libraries ask for them.
 */
package my.gardatra.grandlibrary.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Configuration
import app.core.android.base.di.appModules
import app.language.LanguagePreferences
import app.language2.LanguageStore
import app.settings2.AppPreferences
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import java.util.concurrent.Executors

class MainApplication : Application(), ImageLoaderFactory, Configuration.Provider {

    /**
     * Kept as a field so that onTerminate unbinds the same connection instance that onCreate
     * bound.
     */
    val serviceConnection = BookServiceConnection()

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .crossfade(100)
            .networkCachePolicy(CachePolicy.ENABLED)
            .componentRegistry {
                // Lets Coil decode SVG images through this loader.
                add(SvgDecoder(this@MainApplication))
            }
            .okHttpClient {
                // Coil's HTTP client gets Coil's default disk cache, so downloaded images can be
                // reused across requests.
                okhttp3.OkHttpClient.Builder()
                    .cache(coil.util.CoilUtils.createDefaultCache(this@MainApplication))
                    .build()
            }
            .build()
    }

    /**
     * WorkManager runs its jobs on a fixed pool of two threads and logs at INFO level and above.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setExecutor(Executors.newFixedThreadPool(2))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // initialize LanguageProvider
        LanguageStore.repository =
            LanguagePreferences(AppPreferences(this))

        startKoin {
            androidContext(this@MainApplication)
            androidFileProperties()
            androidLogger(Level.INFO)
            modules(appModules)
        }

        bindService(Intent(this, BookDownloadService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Releases the binding made in onCreate with the same connection object.
        unbindService(serviceConnection)
    }
}
