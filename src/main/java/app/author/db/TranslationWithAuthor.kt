package app.author.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The relation is reversed: exactly one author per translation, found through authorId.
 */
data class TranslationWithAuthor(
    @Embedded @JvmField val translation: AuthorTranslationEntity,
    @Relation(
        parentColumn = "authorId", // column in AuthorTranslationEntity (local entity)
        entityColumn = "id" // column in AuthorEntity (entity being related)
    )
    val author: AuthorEntity
)
