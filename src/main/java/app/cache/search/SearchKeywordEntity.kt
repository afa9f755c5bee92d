package app.cache.search

import androidx.room.Entity
import app.reader.model.FilterItem
import java.util.Date

/**
 * Keyword alone is the key, so there is one row per text whatever the filter.
 */
@Entity(primaryKeys = ["keyword"])
data class SearchKeywordEntity(
    val keyword:String,
    val filter: List<FilterItem>,
    val keywordType: String,
    val isLocalSearch: Boolean,
    val booksCount: Int,
    val createDate: Date
)
