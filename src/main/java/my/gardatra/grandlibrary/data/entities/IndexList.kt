/*
 * Index response: the top-level IndexItem list plus a status flag and code.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

data class IndexList(
    @SerializedName("data") val list: List<IndexItem>,
    @SerializedName("status") val status: Boolean,
    @SerializedName("code") val code: Int,
)
