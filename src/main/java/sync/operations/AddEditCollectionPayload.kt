package sync.operations

/**
 * Carries only the collection name; no id is held here.
 */
data class AddEditCollectionPayload(
    val collection_name: String
)
