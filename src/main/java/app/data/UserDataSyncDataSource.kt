package app.data

import my.gardatra.core.domain.syncOperations.AddEditCollectionSyncOperations
import my.gardatra.core.domain.syncOperations.SetBooksCollectionSyncOperations
import sync.operations.AddBookmarkSyncOperations
import sync.operations.AddCommentSyncOperations
import sync.operations.AddTextHighlightSyncOperations
import sync.operations.DownloadSyncOperation
import sync.operations.FavoriteFollowSyncOperation
import sync.operations.ReadViewBookSyncOperation
import sync.operations.SyncOperations

/**
 * Each call sends one batch of operations with an access token, the last sync time and a device
 * key. syncCollectionDeletes and syncFavourites report only a Boolean through Result. The other
 * calls return lists of SyncOperations. Keep the four arguments in this order, since every method
 * shares it.
 */
interface UserDataSyncDataSource {
    suspend fun syncCollectionDeletes(accessToken:String, operations:List<AddCommentSyncOperations>, lastSync:Long, deviceSpecialKey:String):Result<Boolean>
    suspend fun syncNotes(accessToken:String, notes:List<FavoriteFollowSyncOperation>, lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun syncBooksList(accessToken:String, bookPages:List<AddBookmarkSyncOperations>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun syncBookmarks(accessToken:String, books:List<DownloadSyncOperation>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun syncReadingStatus(accessToken:String, bookPages:List<ReadViewBookSyncOperation>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun syncBookCollections(accessToken:String, books:List<SetBooksCollectionSyncOperations>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun syncCollectionEdits(accessToken:String, operations:List<AddEditCollectionSyncOperations>, lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun syncFavourites(accessToken:String, operations:List<AddTextHighlightSyncOperations>, lastSync:Long, deviceSpecialKey:String):Result<Boolean>

}
