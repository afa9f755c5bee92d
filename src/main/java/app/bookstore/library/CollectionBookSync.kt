/*
 * Pushes pending book-to-collection links to the server as add_book operations on collection
 * objects. Each pending link's collection name is resolved to that collection's universalId, and
 * the resulting operations go out in one reset call with the last sync time, the device's Android
 * ID and the session token. On success the collection sync flag is cleared and the pushed opIds
 * are handed to the model's syncCollectionIds. On failure one opId is marked ERROR. If the session
 * token is missing, the run ends before any lookup or network call.
 */
package app.bookstore.library

import android.provider.Settings
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.ui.util.ContextHolder
import kotlinx.coroutines.launch
import my.gardatra.core.domain.syncOperations.SetBooksCollectionSyncOperations
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import sync.operations.SetBooksCollectionPayload
import sync.operations.SyncActionType
import sync.operations.SyncObjectType

/**
 * Holds only the view model, and all data access, preferences and operation-state updates go
 * through it.
 */
class CollectionBookSync(
    private val model: BookstoreViewModel,
) {
    suspend operator fun invoke() {
        // This is shared across the map. When a name lookup fails or finds no collection, that
        // operation is skipped.
        var collId = 0L
        val ids: MutableList<Long> = mutableListOf()
        var opIdFlows = 0L
        when (val collectRes = model.operationInteractions.getAllCollectionBooksOperation()) {
            is Result.Success -> {
                val collects = collectRes.content
                // Returning here leaves every pending link, its state and the collection flag
                // unchanged.
                val token = model.preferences.Session().token ?: return
                // mapNotNull drops links whose collection cannot be resolved, so they are neither
                // sent nor added to ids. If every link is dropped, reset is still called with an
                // empty operation list.
                val collectionOperations = collects.mapNotNull {
                    // ids gathers the opId of every pushed link for syncCollectionIds, while
                    // opIdFlows keeps only the last one.
                    opIdFlows = it.opId
                    when (val getCollByName =
                        model.collectionInteractions.getCollectionsByTitle.loadCollectionItems(it.collectionName)) {
                        is Result.Success -> {
                            // collId is reassigned only when universalId is non-null, so a dropped
                            // link leaves it at the previous link's value.
                            collId = getCollByName.content?.universalId ?: return@mapNotNull null
                            Log.e("collectionIds", collId.toString())
                        }

                        is Result.Failure -> {
                            Log.e("collectionIds", getCollByName.exception.toString())
                            getCollByName.exception.printStackTrace()
                            Log.e("collectionIds", Unit.toString())
                            return@mapNotNull null
                        }
                    }
                    ids.add(it.opId)

                    Log.e("collectionIds", collId.toString())
                    SetBooksCollectionSyncOperations(
                        action = SyncActionType.add_book.name,
                        objectType = SyncObjectType.collection.name,
                        objectId = collId,
                        payload = SetBooksCollectionPayload(
                            book_id = it.bookId
                        )
                    )
                }
                when (val response = model.userDataSyncInteractions.setBookCollectionSync.reset(
                    operations = collectionOperations,
                    lastSyncTimestamp = model.preferences.getLastSyncTime2(),
                    macId = Settings.Secure.getString(
                        ContextHolder.context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ),
                    authToken = token
                )) {
                    is Result.Success -> {
                        Log.e("SyncCollectionBook", "Success")
                        // The collection flag is cleared only after the server accepts the push.
                        model.preferences.syncCollectionOperation = false
                        // syncCollectionIds runs in a separate coroutine on the model's scope, so
                        // invoke returns without waiting for it.
                        model.viewModelScope.launch { model.syncCollectionIds(ids) }
                    }

                    is Result.Failure -> {
                        // opIdFlows was set before the lookup, so it holds the last pending link's
                        // opId even if that link was dropped. For example, with links 5, 6 and 7,
                        // only 7 is marked ERROR.
                        model.updateOperationState(opIdFlows, "ERROR")
                        Log.e(
                            "SyncCollectionBook",
                            "${response.apiError?.code} ${response.apiError?.message} ${response.apiError?.errors?.toList()}"
                        )
                        response.exception.printStackTrace()
                    }
                }
            }

            is Result.Failure -> collectRes.exception.printStackTrace()

        }
    }
}
