package app.cache.meta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert. The column names from and to are SQL keywords, so
 * raw queries must quote them.
 */
@Entity(tableName = "meta")
data class MetaEntity(
  @PrimaryKey(autoGenerate = true)
  val id: Int = 0,
  @ColumnInfo(name = "current_page")
  val currentPage: Int,
  @ColumnInfo(name = "from")
  val from: Int,
  @ColumnInfo(name = "last_page")
  val lastPage: Int,
  @ColumnInfo(name = "per_page")
  val perPage: Int,
  @ColumnInfo(name = "to")
  val to: Int,
  @ColumnInfo(name = "total")
  val total: Int
)
