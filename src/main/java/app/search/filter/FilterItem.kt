/*
 * Holds one filter entry and its nested child entries, with value equality over all five
 * constructor fields.
 */
package app.search.filter

import app.reader.model.FilterScope

class FilterItem(
    val content: String,
    val id: Int,
    val scope: FilterScope,
    val subItems: ArrayList<FilterItem> = ArrayList(),
    val count: Int? = null,
) {
    // The label a row shows.
    @JvmField
    val title: String = content

    override fun toString(): String {
        // SearchFilterFragment matches its ARG_FILTER_ITEM argument against this string, so
        // changing the format changes which item is found.
        return "title: $content, id: $id, scope: $scope, subItemsCount: ${if (subItems.size > 0) subItems[0] else 0}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FilterItem) return false

        if (content != other.content) return false
        if (id != other.id) return false
        if (scope != other.scope) return false
        if (subItems != other.subItems) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Mixes the same five fields that equals compares, so equal items hash alike; title is left
     * out since it copies content.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + id
        result = 31 * result + scope.hashCode()
        result = 31 * result + subItems.hashCode()
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }
}
