package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.interactions.BooksInteractions
import app.interactions.CollectionInteractions
import app.interactions.NetworkInteractions
import app.interactions.UserDataSyncInteractions
import app.language.usecase.GetLanguageUseCase
import app.network.NetworkType
import app.settings2.AppPreferences

class NetworkViewModel(
    booksInteractions: BooksInteractions,
    collectionInteractions: CollectionInteractions,
    userDataSyncInteractions: UserDataSyncInteractions,
    applicationPreferences: AppPreferences,
    getCurrentAppLanguage: GetLanguageUseCase,
    private val networkInteractions: NetworkInteractions,
) : ViewModel() {
    /**
     * Holds no value until the first network callback arrives.
     */
    val networkTypeLiveData = MutableLiveData<NetworkType>()

    init {
        networkInteractions.observeNetwork.observeNetworkType { networkType ->
            networkTypeChanged(networkType)
        }
    }

    private fun networkTypeChanged(networkType: NetworkType) {
        // setValue must be called on the main thread, so the network callback is expected to
        // arrive there.
        networkTypeLiveData.value = networkType
    }
}
