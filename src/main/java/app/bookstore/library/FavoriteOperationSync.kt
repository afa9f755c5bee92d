/*
 * Converts pending favorite operations into favorite actions on book objects and saves them
 * through favoriteFollowSync. The outcome is written back as COMPLETED or ERROR states through the
 * model, and the favorite sync flag is cleared on success. No session token is read, so the call
 * is made even when no session exists.
 */
package app.bookstore.library

import android.provider.Settings
import android.util.Log
import app.data.Result
import app.ui.util.ContextHolder
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import sync.operations.FavoriteFollowSyncOperation
import sync.operations.SourcePayload
import sync.operations.SyncActionType
import sync.operations.SyncObjectType

/**
 * Sends pending favorite operations in one save call. The call is identified by userId rather than
 * an auth token. A success marks every sent operation; a failure marks the id held in favIdRef.
 */
class FavoriteOperationSync(
    private val model: BookstoreViewModel,
    private val favIdRef: Ref.LongRef,
    private val userId: String
) {
    suspend operator fun invoke() {
        when (val favRes = model.operationInteractions.getAllFavouriteOperation()) {
            is Result.Success -> {
                val favorites = favRes.content
                if (true)
                    Log.e(
                        "favoriteOperations",
                        "size-> ${favRes.content.size} Data -> ${favorites.map { Gson().toJson(it.bookId) }}"
                    )

                // The map assigns each OpId to favIdRef in turn. For example, with OpIds 3, 8 and
                // 12 it ends at 12, and with no favorites it keeps the caller's value.
                val syncOperations = favorites.map {
                    favIdRef.element = it.OpId
                    Log.e(
                        "favoriteOperations",
                        favRes.content.size.toString()
                    )
                    FavoriteFollowSyncOperation(
                        action = SyncActionType.favorite.name,
                        objectType = SyncObjectType.book.name,
                        objectId = it.bookId,
                        payload = SourcePayload()
                    )
                }
                Log.e("SyncInteractions", syncOperations.size.toString())
                // The request is sent even when syncOperations is empty.
                when (val synInteractions = model.userDataSyncInteractions.favoriteFollowSync.save(
                    authToken = userId,
                    operations = syncOperations,
                    lastSyncTimestamp = model.preferences.getLastSyncTime2(),
                    macId = Settings.Secure.getString(
                        ContextHolder.context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                )) {
                    is Result.Success -> {
                        // Every sent operation is marked COMPLETED. The favorite flag
                        // is cleared only on success.
                        favorites.forEach { model.updateOperationState(it.OpId, "COMPLETED") }
                        model.preferences.syncFavoriteOperation = false
                        // Logs the objectId of each item the save call returned.
                        Log.e("favSyncSU", synInteractions.content.map { it.objectId }.toString())
                    }

                    is Result.Failure -> {
                        // Only the id held in favIdRef is marked ERROR, and the other sent
                        // favorites keep their previous state. The favorite sync flag stays set.
                        model.updateOperationState(favIdRef.element, "ERROR")
                        if (true)
                            Log.e(
                                "favSyncFA",
                                "${synInteractions.apiError?.code} ${synInteractions.apiError?.message} ${
                                    synInteractions.apiError?.errors?.toList()
                                }"
                            )
                        synInteractions.exception.printStackTrace()
                    }
                }
            }

            is Result.Failure -> {
                // When the pending favorites cannot be loaded, nothing is sent and no states or
                // flags change.
                favRes.exception.printStackTrace()
            }
        }
    }
}
