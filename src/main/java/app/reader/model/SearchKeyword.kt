package app.reader.model

import java.util.Date

class SearchKeyword(
    val text: String,
    val filter: List<FilterItem>,
    var keywordType: KeywordType,
    var isLocalSearch: Boolean,
    val booksCount: Int,
    val createDate: Date,
) {
    // Compares text, filter contents, keyword type and count; ignores the local flag and date
    override fun equals(other: Any?): Boolean {
        if (other is SearchKeyword) {
            // Filters match when each one holds every item of the other's filter, in any order.
            return text == other.text &&
                    filter.containsAll(other.filter) &&
                    other.filter.containsAll(filter) &&
                    keywordType == other.keywordType &&
                    booksCount == other.booksCount
        }
        // Only non-SearchKeyword values reach here, so this returns false.
        return super.equals(other)
    }

    /**
     * Combines the fields with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + filter.toSet().hashCode()
        result = 31 * result + keywordType.hashCode()
        result = 31 * result + booksCount
        return result
    }

    override fun toString(): String {
        return "SearchKeyword(text=$text, filter=$filter, keywordType=$keywordType, isLocalSearch=$isLocalSearch, booksCount=$booksCount, createDate=$createDate)"
    }

}
