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
    @PrimaryKey(autoGenerate = true) var id: Long = 0, // Cada colección tiene un ID único
    var title: String, // Nombre de la colección
    @ColumnInfo(name = "creation_date") // Fecha de creación de la colección
    val creationDate: Date,
    @ColumnInfo(name = "universal_id")
    var universalId: Long = 0,
    var removed: Boolean,
)
