/*
 * Node of a nested index tree. children holds sub-entries of the same type, and each node records
 * its parent and titleLevel.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that omit parent, pageId or title get 0, 1 and "-".
 */
data class IndexItem(
    @SerializedName("parent") val parent: Long = 0,
    @SerializedName("page_id") val pageId: Int = 1,
    @SerializedName("children") val children: List<IndexItem>,
    @SerializedName("title_level") val titleLevel: Int,
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String = "-",
    @SerializedName("part_name") val partName: String? = null
)
