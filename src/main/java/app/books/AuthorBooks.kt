/*
 * Names one author's book list by a key such as AUTHOR-7-true, from which BooksListType.parse
 * rebuilds an equal instance.
 */
package app.books

class AuthorBooks(val authorId: Int, val isLocal: Boolean) : BooksListType("AUTHOR-$authorId-$isLocal") {
    override fun toString(): String {
        return "AuthorBooks(authorId=$authorId, isLocal=$isLocal)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorBooks) return false

        if (authorId != other.authorId) return false
        if (isLocal != other.isLocal) return false

        return true
    }

    /**
     * Combines both fields as 31 times authorId plus the flag, so author 7 marked local gives 218.
     */
    override fun hashCode(): Int {
        var result = authorId
        result = 31 * result + (if (isLocal) 1 else 0)
        return result
    }

}
