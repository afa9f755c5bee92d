/*
 * Holds one sync operation that carries an AddEditCollectionPayload, with its commit time in epoch
 * seconds taken when the object is built.
 */
package my.gardatra.core.domain.syncOperations

import sync.operations.AddEditCollectionPayload

data class AddEditCollectionSyncOperations(
    val action: String,
    val objectType: String,
    val objectId: Long,
    val payload: AddEditCollectionPayload,
    val committedAt: Long = System.currentTimeMillis() / 1000
)
