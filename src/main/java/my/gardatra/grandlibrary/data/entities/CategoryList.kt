/*
 * A page of categories, with optional paging details under "meta".
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

data class CategoryList(
    @SerializedName("data") val data: List<Category>,
    @SerializedName("meta") val meta: Meta?
)
