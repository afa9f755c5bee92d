/*
 * Names a user's collection by a key such as COLLECTION-12, which parse reads back with toLong.
 */
package app.books

class UserCollection(val collectionId: Long): BooksListType("COLLECTION-$collectionId") {
    override fun toString(): String {
        return "UserCollection(collectionId=$collectionId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCollection) return false

        if (collectionId != other.collectionId) return false

        return true
    }

    /**
     * Hashes the Long id alone, matching what equals compares.
     */
    override fun hashCode(): Int {
        return collectionId.hashCode()
    }

}
