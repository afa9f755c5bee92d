/*
 * A named collection of books, with its owner's user id and its timestamps kept as strings.
 */
package app.reader.model

data class Collections(
    var id: Long,
    var name: String,
    var createdAt: String,
    var updatedAt: String,
    var userId: Int,
    var books: List<Book>
)
