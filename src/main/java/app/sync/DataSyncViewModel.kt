package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.BookRepository2
import app.data.BookApiDataSource
import app.data.BookDataSource
import app.interactions.NetworkInteractions
import app.language.usecase.GetLanguageUseCase
import app.network.NetworkType
import app.settings2.AppPreferences
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The splash screen's view model: the content sync (SyncCacheCoroutine) reports each stage through
 * onSyncEvent, and the screen follows syncState; downloadRestore starts the restoration of the
 * downloaded books.
 */
class DataSyncViewModel(
    val authorRepository: BookDataSource,
    val categoryRepository: BookApiDataSource,
    bookRepository: BookRepository2,
    @JvmField val applicationPreferences: AppPreferences,
    private val getCurrentAppLanguage: GetLanguageUseCase,
    private val networkInteractions: NetworkInteractions,
) : ViewModel() {
    /**
     * Holds no value until the first network callback arrives.
     */
    @JvmField
    val networkTypeLiveData = MutableLiveData<NetworkType>()

    @JvmField
    val syncState = MutableLiveData<SyncState>()

    @JvmField
    val downloadRestore = MutableLiveData<Boolean>(true)

    @JvmField
    val showProgress = MutableLiveData<Boolean>()

    // the three book lists come from the book repository
    val topViewedBooksRepository = bookRepository
    val newestBooksRepository = bookRepository
    val readersChoiceBooksRepository = bookRepository

    // the last status of each stage of the content sync
    private val stages = HashMap<Class<out SyncEvent>, SyncStatus>()

    init {
        networkInteractions.observeNetworkType.observeNetworkType { networkType ->
            networkTypeChanged(networkType)
        }
    }

    private fun networkTypeChanged(networkType: NetworkType) {
        // setValue must be called on the main thread, so the network callback is expected to
        // arrive there.
        networkTypeLiveData.value = networkType
    }

    fun getCurrentAppLanguage(): String = getCurrentAppLanguage.getLanguage()

    fun getNetworkAvailable(): Boolean = networkInteractions.getNetworkType.getNetworkType() != NetworkType.NONE

    // a stage is due when its last check is older than the interval
    fun isIntervalElapsed(lastCheckTime: Long, interval: Long): Boolean = Date().time - lastCheckTime > interval

    // never checked before
    fun isFresh(lastCheckTime: Long): Boolean = lastCheckTime == 0L

    /**
     * The first failing stage fails the sync; once all five stages are done the splash may go on.
     */
    fun onSyncEvent(event: SyncEvent) {
        stages[event.javaClass] = event.status
        val status = event.status
        if (status is SyncStatus.Error) {
            syncState.postValue(SyncState.Failure(status.networkType))
        } else if (stages.size == 5 && stages.values.all { it == SyncStatus.Done }) {
            syncState.postValue(SyncState.TimedOut)
        }
    }

    /**
     * Runs the content sync; a network other than Wi-Fi is used only when mobile data is allowed.
     */
    fun checkContentUpdates(mobileDataAllowed: Boolean) {
        val networkType = networkInteractions.getNetworkType.getNetworkType()
        val forceRefresh = networkType == NetworkType.WIFI || (networkType == NetworkType.MOBILE && mobileDataAllowed)
        val dates = applicationPreferences.SyncDatePreferences(getCurrentAppLanguage())
        stages.clear()
        syncState.value = SyncState.InProgress
        viewModelScope.launch {
            SyncCacheCoroutine(
                this@DataSyncViewModel, dates.authorSyncDate, SYNC_INTERVAL, forceRefresh, networkType,
                dates.categorySyncDate, dates.booksSyncDate
            )(this)
        }
    }

    companion object {
        // the content is checked for updates at most once a day
        const val SYNC_INTERVAL = 24 * 60 * 60 * 1000L
    }

    sealed class SyncState {
        object InProgress : SyncState()
        object TimedOut : SyncState()
        class Failure(@JvmField val networkType: NetworkType?) : SyncState()
    }
}

/**
 * One stage of the content sync and how it went.
 */
sealed class SyncEvent(val status: SyncStatus) {
    class Authors(status: SyncStatus) : SyncEvent(status)
    class Categories(status: SyncStatus) : SyncEvent(status)
    class ReadersChoice(status: SyncStatus) : SyncEvent(status)
    class TopViews(status: SyncStatus) : SyncEvent(status)
    class Newest(status: SyncStatus) : SyncEvent(status)
}

sealed class SyncStatus {
    object Loading : SyncStatus()
    object Done : SyncStatus()
    class Error(val message: String? = null, val networkType: NetworkType? = null) : SyncStatus()
}
