/*
 * Wraps a list of TextHighlightData under data. Here status and code are nullable, unlike in the
 * download-links response, so callers must handle their absence.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class TextHighlightResponse (
        @SerializedName("data")
        val data: List<TextHighlightData>,
        @SerializedName("status")
        val status: Boolean?,
        @SerializedName("code")
        val code: Int?
    )
