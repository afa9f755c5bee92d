/*
 * Queues the creation of a collection while offline. It stores a PENDING Operation, then a
 * CollectionOperation carrying the collection's id and name but no book id, tied to that
 * operation's id. Only after both inserts succeed is syncCollectionOperation raised to mark
 * pending work. Failures print their stack trace and leave the flag unchanged.
 */
package app.ui.collections

import app.data.Result
import app.reader.model.CollectionOperation
import app.reader.model.Operation
import java.util.Calendar

suspend fun CollectionsViewModel.addOfflineCollectionCoroutine(collectionId: Long, name: String) {
    when (val operationResult = operationInteractions.addOperations(
        Operation(status = "PENDING", createdAt = Calendar.getInstance().timeInMillis,
            requestAt = Calendar.getInstance().timeInMillis))) {

        is Result.Success -> {
            val operationId = operationResult.content.id
            when (val collectionOperationResult =
                operationInteractions.addCollectionOperation(
                    CollectionOperation(
                        collectionId = collectionId, collectionName = name, opId = operationId))) {
                    is Result.Success -> {
                        applicationPreferences.syncCollectionOperation = true
                        }
                is Result.Failure -> {
                    collectionOperationResult.exception.printStackTrace()
                    }

            }
        }
        is Result.Failure -> {
            operationResult.exception.printStackTrace()
        }

    }
}
