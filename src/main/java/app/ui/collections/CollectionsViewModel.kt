/*
 * Holds the user's book collections and the UI state around them as LiveData, and runs collection
 * operations in viewModelScope. Adding a book first changes the in-memory collection and calls
 * addBookToCollection. On success, for a logged-in user, it then either pushes the addition to the
 * server when online or records it as an offline addition. Several operations delegate to separate
 * suspend helper classes that take this view model. Reloads go through getCollections, which
 * clears the selection and refills the collections LiveData, and a few members are aliases for the
 * profile screen.
 */
package app.ui.collections

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.interactions.CollectionInteractions
import app.interactions.OperationInteractions
import app.interactions.UserDataSyncInteractions
import app.reader.model.Book
import app.reader.model.BookCollection
import app.settings2.AppPreferences
import app.sync.BaseViewModel
import app.ui.util.NetworkViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectionsViewModel(
    val collectionUseCases: CollectionInteractions,
    val operationInteractions: OperationInteractions,
    val applicationPreferences: AppPreferences,
    userDataSyncInteractions: UserDataSyncInteractions,
) : BaseViewModel() {

    /**
     * JvmName renames the getter because the default getCollections() would clash on the JVM with
     * the getCollections() method below.
     */
    @get:JvmName("getCollectionsLiveData") val collections = MutableLiveData<List<BookCollection>>()
    val collectionIds = MutableLiveData<List<Long>>()
    val currentCollection = MutableLiveData<BookCollection>()
    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val pendingCollection = MutableLiveData<BookCollection>()
    /** The server side of each delete, by collection id, until its undo snackbar is gone. */
    val pendingDeletes = HashMap<Long, () -> Unit>()


    val collectionChange = MutableLiveData<BookCollection>()
    val collectionUpdate = MutableLiveData<BookCollection>()
    val selectedCollectionId = MutableLiveData<Long>()

    var selectedCollection: BookCollection? = null

    /**
     * Reset to null by clearMessage, as hideColor is by clearSuccessMessage.
     */
    val pageInserter = MutableLiveData<Int?>()
    val hideColor = MutableLiveData<Int?>()
    // the names the profile screen observes them under
    val colorState get() = pageInserter
    val syncColor get() = hideColor
    /**
     * Stays null until syncAllBooks runs with a token, then holds whether the server load returned
     * Success.
     */
    val collectionsSync = MutableLiveData<Boolean?>()

    fun clearMessage() {
        pageInserter.value = null
    }

    fun clearSuccessMessage() {
        hideColor.value = null
    }

    /**
     * onResult reports true or false from the local call, before any server or offline step.
     */
    suspend fun addToCollection(book: Book, collection: BookCollection, onResult: ((Boolean) -> Unit)?) {
        collection.books.add(book)
        val result = collectionUseCases.addBookToCollection(collection.id, book)
        when (result) {
            is Result.Success -> {
                Log.d("collections", "response message: ${result.content}")
                onResult?.invoke(true)
                if (applicationPreferences.UserSessionPreferences().isUserLogIn) {
                    // Both branches launch their own coroutine, so this method returns without
                    // waiting for the server call or the offline write.
                    if (NetworkViewModel().isOnline()) {
                        // Nothing is sent when no user token is stored.
                        applicationPreferences.UserSessionPreferences().getUserToken()?.let {
                            viewModelScope.launch {
                                setBookToCollection(it,collection.universalId, book.id)
                            }
                        }
                    } else {
                        val collectionUUIid = collection.universalId
                        Log.e("addOfflineCollection", "collections Offline Id -> $collectionUUIid")
                        viewModelScope.launch {
                            addOfflineCollectionBooksCoroutine(
                                collectionUUIid,
                                collection.title,
                                book.id
                            )
                        }
                    }
                }
            }
            is Result.Failure -> {
                result.exception.printStackTrace()
                // On failure the task_failed message is shown, false is reported, and no server or
                // offline step runs.
                showMessage(R.string.task_failed)
                onResult?.invoke(false)
            }
        }
    }

    /**
     * A failure yields an empty list, so getCollections clears the shown collections rather than
     * keeping the old ones.
     */
    private suspend fun loadCollections(): List<BookCollection> {
        return when (val result = collectionUseCases.getCollections()) {
            is Result.Success -> {
                result.content
            }
            is Result.Failure -> {
                result.exception.printStackTrace()
                showMessage(R.string.task_failed)
                listOf()
            }
        }
    }

    suspend fun getBookCollections(id: Long) = GetBookCollectionsSuspend(this, id).invoke()

    suspend fun selectCollectionCoroutine(collection: BookCollection) = DeleteCollectionSuspend(this, collection).invoke()

    suspend fun addOnlineCollectionCoroutine(id: Long, token: String, name: String) {
        AddUserCollectionSuspend(id, this, token, name).invoke()
        // the list reloads with the server's id, which a rename or delete addresses
        getCollections()
    }

    fun stopRefreshing() {
        refreshing.value = false
    }

    fun getCollections() {
        // Cleared before the reload so that no selection from the old list survives it.
        selectedCollection = null
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is why value can be set directly
            // instead of through postValue.
            collections.value = loadCollections()
        }
    }

    // the profile's collection steps: the list again, the user's collections from the server
    fun refreshCollections() = getCollections()
    /**
     * Switches to Main because it sets LiveData.value; without a session token it returns early
     * and leaves collectionsSync unchanged.
     */
    suspend fun syncAllBooks() = withContext(Dispatchers.Main) {
        val token = applicationPreferences.Session().token ?: return@withContext
        collectionsSync.value = collectionUseCases.apiGetAllUserCollection.loadCollection(token) is Result.Success
    }
    // books of removed collections leave the shown list with the collections read again
    suspend fun deleteCollectionBook() = withContext(Dispatchers.Main) { getCollections() }
}
