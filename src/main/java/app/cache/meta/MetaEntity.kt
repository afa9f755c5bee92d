/*
 * Room table meta storing integer paging counters (current_page, from, to, last_page, per_page,
 * total) per row; the default id 0 lets SQLite assign the key on insert.
 */
package app.cache.meta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meta")
data class MetaEntity(
  @PrimaryKey(autoGenerate = true)
  @JvmField val id: Int = 0,
  @ColumnInfo(name = "current_page")
  @JvmField val currentPage: Int,
  @ColumnInfo(name = "from")
  @JvmField val from: Int,
  @ColumnInfo(name = "last_page")
  @JvmField val lastPage: Int,
  @ColumnInfo(name = "per_page")
  @JvmField val perPage: Int,
  @ColumnInfo(name = "to")
  @JvmField val to: Int,
  @ColumnInfo(name = "total")
  @JvmField val total: Int
)
