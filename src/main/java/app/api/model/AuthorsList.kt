/*
 * Authors under data and optional paging Meta under meta, read by Gson.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class AuthorsList(
    @SerializedName("data") val data: List<Author>,
    @SerializedName("meta") val meta: Meta?
)
