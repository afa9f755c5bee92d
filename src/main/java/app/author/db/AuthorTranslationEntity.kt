/*
 * Room row for author_translation, one translated name per language for each author.
 */
package app.author.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The CASCADE rule means deleting an authors row also deletes every translation whose authorId
 * equals its id.
 */
@Entity(
    tableName = "author_translation",
    foreignKeys = [
        ForeignKey(
            entity = AuthorEntity::class,
            parentColumns = ["id"],
            childColumns = ["authorId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * id is supplied by the caller, not generated.
 */
data class AuthorTranslationEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val authorId: Int,
    @JvmField val language: String,
    @JvmField val translation: String?,
    @JvmField val bookCount: Int
)
