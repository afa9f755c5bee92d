package app.data

import my.gardatra.core.domain.syncOperations.AddEditCollectionSyncOperations
import my.gardatra.core.domain.syncOperations.SetBooksCollectionSyncOperations
import sync.operations.AddBookmarkSyncOperations
import sync.operations.AddCommentSyncOperations
import sync.operations.AddTextHighlightSyncOperations
import sync.operations.DownloadSyncOperation
import sync.operations.FavoriteFollowSyncOperations
import sync.operations.ReadViewBookSyncOperations
import sync.operations.SyncOperations

/**
 * Each call sends one batch of operations with an access token, the last sync time and a device
 * key. addCommentSync and addTextHighlightSync report only a Boolean through Result. The other
 * calls return lists of SyncOperations. Keep the four arguments in this order, since every method
 * shares it.
 */
interface UserDataSyncDataSource {
    suspend fun addCommentSync(accessToken:String, operations:List<AddCommentSyncOperations>, lastSync:Long, deviceSpecialKey:String):Result<Boolean>
    suspend fun favoriteFollowSync(accessToken:String, notes:List<FavoriteFollowSyncOperations>, lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun addBookmarkSync(accessToken:String, bookPages:List<AddBookmarkSyncOperations>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun downloadSync(accessToken:String, books:List<DownloadSyncOperation>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun readViewBookSync(accessToken:String, bookPages:List<ReadViewBookSyncOperations>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun setBookCollectionSync(accessToken:String, books:List<SetBooksCollectionSyncOperations>,lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun addEditCollectionSync(accessToken:String, operations:List<AddEditCollectionSyncOperations>, lastSync:Long,deviceSpecialKey:String):Result<List<SyncOperations>>
    suspend fun addTextHighlightSync(accessToken:String, operations:List<AddTextHighlightSyncOperations>, lastSync:Long, deviceSpecialKey:String):Result<Boolean>

}
