/*
 * Holds one sync operation that carries a SetBooksCollectionPayload, with its commit time in epoch
 * seconds taken when the object is built.
 */
package my.gardatra.core.domain.syncOperations

import sync.operations.SetBooksCollectionPayload

data class SetBooksCollectionSyncOperations(
    val action: String,
    val objectType: String,
    val objectId: Long,
    val payload: SetBooksCollectionPayload,
    val committedAt: Long = System.currentTimeMillis() / 1000
)
