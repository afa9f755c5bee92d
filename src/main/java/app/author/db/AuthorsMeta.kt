/*
 * Room row for the authors_meta table.
 */
package app.author.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "authors_meta",
)
data class AuthorsMeta(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int = 0,
    @JvmField val metaId: Int,
)
