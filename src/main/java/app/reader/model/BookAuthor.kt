/*
 * Pairs one Book with a list of Author objects.
 */
package app.reader.model

import app.author.Author

data class BookAuthor(
    val book: Book,
    val authors: List<Author>
)
