/*
 * Gson-mapped payload holding only the name, sent as collection_name.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class AddEditCollectionPayload(
    @SerializedName("collection_name") val collectionName: String
)
