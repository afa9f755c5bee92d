/*
 * Records when a book was read and for how long, keyed by bookId.
 */
package app.reader.model

import java.util.Date

data class BookSession(val bookId: Long,val sessionTime: Date,val sessionDuration: Long)
