/*
 * Room row for one saved search keyword, with its filters, type, search scope, result count and
 * creation time.
 */
package app.cache.search

import androidx.room.Entity
import app.reader.model.FilterItem
import java.util.Date

/**
 * Keyword is the primary key, so each text is stored once; the List and Date fields need Room type
 * converters.
 */
@Entity(primaryKeys = ["keyword"])
data class SearchKeywordEntity(
    @JvmField val keyword:String,
    @JvmField val filter: List<FilterItem>,
    @JvmField val keywordType: String,
    @JvmField val isLocalSearch: Boolean,
    @JvmField val booksCount: Int,
    @JvmField val createDate: Date
)
