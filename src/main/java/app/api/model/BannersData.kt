/*
 * The banners response envelope: status flag, code, and the banner list in data.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BannersData(
    @SerializedName("status") val status: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: List<Banner>
)
