/*
 * Stores a delete-collection operation through operationInteractions, passing userCollectionId
 * first and collectionId second, and ignores the returned value.
 */
package app.ui.collections

class DeleteOfflineCollectionSuspend(private val viewModel: CollectionsViewModel, private val collectionId: Long,private val userCollectionId: Long) {
    //called from DeleteCollectionSuspend method
    suspend operator fun invoke(){
        val deleteOfflineCollection = viewModel.operationInteractions.deleteCollectionOperation(
            userCollectionId, collectionId)
    }
}
