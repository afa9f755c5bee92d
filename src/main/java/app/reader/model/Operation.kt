/*
 * Records an operation's status, with request and creation times as Long values.
 */
package app.reader.model

data class Operation(val id: Long = 0,
                     val status: String,
                     val requestAt: Long,
                     val createdAt: Long
)
