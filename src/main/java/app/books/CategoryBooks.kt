/*
 * Names one category's book list by a key such as CATEGORY-3-false, which BooksListType.parse
 * reads back into an equal instance.
 */
package app.books

class CategoryBooks(val categoryId: Int, val isLocal: Boolean) : BooksListType("CATEGORY-$categoryId-$isLocal") {
    override fun toString(): String {
        return "CategoryBooks(categoryId=$categoryId, isLocal=$isLocal)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryBooks) return false

        if (categoryId != other.categoryId) return false
        if (isLocal != other.isLocal) return false

        return true
    }

    /**
     * Mixes both fields the way equals compares them, so category 3, not local, gives 93.
     */
    override fun hashCode(): Int {
        var result = categoryId
        result = 31 * result + (if (isLocal) 1 else 0)
        return result
    }
}
