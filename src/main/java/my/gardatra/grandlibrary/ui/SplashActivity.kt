package my.gardatra.grandlibrary.ui

import androidx.appcompat.app.AppCompatActivity
import app.settings2.AppPreferences
import app.sync.DataSyncViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity(): AppCompatActivity() {

    /**
     * Koin resolves both lazily on first access, not at construction.
     */
    private val preferences: AppPreferences by inject()

    private val viewModel: DataSyncViewModel by viewModel()
}
