/*
 * Single-field payload; source is "app" unless given, also when JSON omits it.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

data class SourcePayload(
    @SerializedName("source") val source: String = "app"
)
