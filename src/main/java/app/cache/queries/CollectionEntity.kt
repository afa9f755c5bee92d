package app.cache.queries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * With id 0, Room generates the id on insert, and insertCollection returns it.
 */
@Entity
data class CollectionEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Long = 0, // Cada colección tiene un ID único
    @JvmField var title: String, // Nombre de la colección
    @ColumnInfo(name = "creation_date") // Fecha de creación de la colección
    @JvmField val creationDate: Date,
    @ColumnInfo(name = "universal_id")
    @JvmField var universalId: Long = 0,
    @JvmField var removed: Boolean,
)
