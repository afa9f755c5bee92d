package app.author.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "authors",
    )
/**
 * id is supplied by callers, not generated. lang defaults to "ar" only when omitted in Kotlin and
 * may still be null.
 */
data class AuthorEntity(
    @PrimaryKey val id: Int,
    val metaId: Long,
    val name: String, // Name of the author
    val longName: String?,
    val deathDate: Date?,
    val deathDateString: String?,
    val resume: String?,
    val creationDate: Date?,
    val updateDate: Date?,
    val isDeleted: Boolean?, // Indicates if the author is deleted
    val bookCount: Int?,
    val booksUpdateDate: Date?,
    val rank: Long?,
    val isFollowed: Boolean?,
    val isActive: Boolean,
    val lang: String? = "ar",
)
