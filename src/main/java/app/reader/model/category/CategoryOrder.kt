/*
 * Lists the orderings a category query can use.
 */
package app.reader.model.category

enum class CategoryOrder {
    ORDER,
    NAME,
    CREATED_AT,
    UPDATED_AT,
    BOOKS_UPDATED_AT,
    BOOKS_COUNT;

    /**
     * Maps each ordering to a qualified Category field name for sorting. The order field is
     * wrapped in backticks so it is not read as the ORDER keyword.
     */
    val sortKey: String
        get() = when (this) {
            ORDER -> "Category.`order`"
            NAME -> "Category.name"
            CREATED_AT -> "Category.creationDate"
            UPDATED_AT -> "Category.updateDate"
            BOOKS_UPDATED_AT -> "Category.booksLastUpdate"
            BOOKS_COUNT -> "Category.booksCount"
        }
}
