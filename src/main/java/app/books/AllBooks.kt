/*
 * Names the whole-book list by a key such as ALL_BOOKS-true, which BooksListType.parse turns back
 * into an equal instance.
 */
package app.books

class AllBooks(val isLocal: Boolean) : BooksListType("ALL_BOOKS-${isLocal}") {
    override fun toString(): String {
        return "ALLBooks(isLocal=$isLocal)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllBooks) return false

        if (isLocal != other.isLocal) return false

        return true
    }

    override fun hashCode(): Int {
        return if (isLocal) 1 else 0
    }
}
