/*
 * Room result that pairs one book row with every author reached through book_author_cross_refs;
 * Room loads the authors in a second query.
 */
package app.book.dao

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.author.db.AuthorEntity

data class BookAuthors(
    @Embedded
    @JvmField val book: BookEntity,
    @Relation(
        parentColumn = "book_id",
        entityColumn = "author_id",
        associateBy = Junction(BookAuthorCrossRef::class)
    )
    val authors: List<AuthorEntity>
)
