/*
 * Names a titled, sorted book list by a key such as SORTED_BOOKS-Top-VIEWS-DESC-true. Its enums
 * are stored by name, so parse gets them back through valueOf, and the title may hold dashes.
 */
package app.books

class SortedBooks(val title: String, val sortField: SortField, val sortDirection: SortDirection,
                  val isLocal: Boolean) : BooksListType("SORTED_BOOKS-$title-${sortField.name}-${sortDirection.name}-$isLocal") {

    override fun toString(): String {
        return "SortedBooks(title=$title, sortField=$sortField, sortDirection=$sortDirection, isLocal=$isLocal)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortedBooks) return false

        if (title != other.title) return false
        if (sortField != other.sortField) return false
        if (sortDirection != other.sortDirection) return false
        if (isLocal != other.isLocal) return false

        return true
    }

    /**
     * Folds all four fields that equals compares, so equal lists always hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + sortField.hashCode()
        result = 31 * result + sortDirection.hashCode()
        result = 31 * result + (if (isLocal) 1 else 0)
        return result
    }
}
