/*
 * Holds one author's record, including the death date both as a Date and as a string, plus their
 * books; every field except id and name is nullable.
 */
package app.author

import app.reader.model.Book
import app.reader.model.HtmlContainer
import app.reader.model.Meta
import java.util.Date

data class Author(
    val id: Int,
    val meta: Meta?,
    val name: HtmlContainer,
    val longName: String?,
    val deathDate: Date?,
    val deathDateString: String?,
    val booksCount: Int?,
    val resume: String?,
    val creationDate: Date?,
    val updateDate: Date?,
    val isDeleted: Boolean?,
    val books: List<Book>?,
    val booksUpdateDate: Date?,
    val order: Long?,
    val isFollowed: Boolean?,
    val isActive: Boolean?,
    val lang: String?,
)
