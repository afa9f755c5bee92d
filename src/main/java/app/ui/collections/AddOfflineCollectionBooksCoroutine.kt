/*
 * Records a book added to a collection while offline, so a later sync can replay it. It first
 * stores a PENDING Operation stamped with the current time as both createdAt and requestAt. It
 * then stores a CollectionOperation linking the collection id, name and book id to that operation.
 * Only when both inserts succeed is syncCollectionOperation set. A failure at either step just
 * prints its stack trace.
 */
package app.ui.collections

import app.data.Result
import app.reader.model.CollectionOperation
import app.reader.model.Operation
import java.util.Calendar

suspend fun CollectionsViewModel.addOfflineCollectionBooksCoroutine(
    collectionId: Long,
    collectionName: String, bookId: Long
) {
    when (val operationResult = operationInteractions.addOperations(
        Operation(status = "PENDING",
            createdAt = Calendar.getInstance().timeInMillis, requestAt = Calendar.getInstance().timeInMillis))) {
        is Result.Success -> {
            // The id assigned to the stored operation ties the collection operation to it.
            val operationId = operationResult.content.id
            when (val collectionOperationResult =
                operationInteractions.addCollectionOperation(
                    CollectionOperation(
                        collectionId = collectionId,
                        collectionName = collectionName, bookId = bookId,
                        opId = operationId))) {
                is Result.Failure -> {
                    collectionOperationResult.exception.printStackTrace()
                }
                is Result.Success -> {
                    applicationPreferences.syncCollectionOperation = true
                }
            }

        }
        is Result.Failure -> {
            operationResult.exception.printStackTrace()
        }

    }
}
