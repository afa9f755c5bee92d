/*
 * Pagination details for a list response, read from the "meta" object that CategoryList carries.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

/**
 * All six fields are required Int constructor arguments.
 */
data class Meta(
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("from") val from: Int,
    @SerializedName("last_page") val lastPage: Int,
    @SerializedName("per_page") val perPage: Int,
    @SerializedName("to") val to: Int,
    @SerializedName("total") val total: Int
)
