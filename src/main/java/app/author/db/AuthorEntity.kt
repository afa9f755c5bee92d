/*
 * Room row for the authors table. The id is a primary key the caller supplies, since nothing
 * generates it. Room needs a type converter for the Date fields; Converters maps them to epoch
 * milliseconds. Rows of author_translation point back to an author through authorId.
 */
package app.author.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "authors",
    )
/**
 * lang is "ar" only when a Kotlin caller leaves it out; a null from the database stays null.
 */
data class AuthorEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val metaId: Long,
    @JvmField val name: String, // Name of the author
    @JvmField val longName: String?,
    @JvmField val deathDate: Date?,
    @JvmField val deathDateString: String?,
    @JvmField val resume: String?,
    @JvmField val creationDate: Date?,
    @JvmField val updateDate: Date?,
    @JvmField val isDeleted: Boolean?, // Indicates if the author is deleted
    @JvmField val bookCount: Int?,
    @JvmField val booksUpdateDate: Date?,
    @JvmField val rank: Long?,
    @JvmField val isFollowed: Boolean?,
    @JvmField val isActive: Boolean,
    @JvmField val lang: String? = "ar",
)
