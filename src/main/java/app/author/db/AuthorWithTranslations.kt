/*
 * Room builds this result by reading one authors row, then every author_translation row whose
 * authorId equals that id.
 */
package app.author.db

import androidx.room.Embedded
import androidx.room.Relation

data class AuthorWithTranslations(
    @Embedded @JvmField val author: AuthorEntity,
    @Relation(parentColumn = "id", entityColumn = "authorId")
    @JvmField val translations: List<AuthorTranslationEntity>
)
