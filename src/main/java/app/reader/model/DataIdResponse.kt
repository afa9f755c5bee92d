/*
 * Pairs an id with a status flag.
 */
package app.reader.model

/**
 * Neither field has a default, so both must be given.
 */
data class DataIdResponse(
    val responseId: Long,
    val status: Boolean
)
