package sync.operations

/**
 * Carries only the collection name; no id is held here.
 */
data class AddEditCollectionPayload(
    val collection_name: String
) {
    /** collection_name under the name the user-data source reads. */
    val collectionName: String get() = collection_name
}
