/*
 * Lists the options for sorting authors and maps each one to an AuthorEntity property path, for
 * example SCORE to AuthorEntity.rank.
 */
package app.author

enum class AuthorSortField {
    NAME,
    CREATED_AT,
    UPDATED_AT,
    BOOKS_UPDATED_AT,
    DIED_AT,
    BOOKS_COUNT,
    SCORE;

    /**
     * The when covers all seven constants, so a new constant without a branch will not compile.
     */
    fun getColumnName(): String {
        return when (this) {
            NAME -> "AuthorEntity.name"
            CREATED_AT -> "AuthorEntity.creationDate"
            UPDATED_AT -> "AuthorEntity.updateDate"
            BOOKS_UPDATED_AT -> "AuthorEntity.booksUpdateDate"
            DIED_AT -> "AuthorEntity.deathDate"
            BOOKS_COUNT -> "AuthorEntity.bookCount"
            SCORE -> "AuthorEntity.rank"
        }
    }
}
