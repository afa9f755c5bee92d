/*
 * Saves a BookSession whose duration is the milliseconds elapsed since sessionStartTime; a start
 * time of zero or less saves nothing.
 */
package app.book.viewmodel

import app.reader.model.BookSession
import java.util.Date

suspend fun BookViewModel.saveBookSession(sessionStartTime: Long, selectedBookId: Long) {
    if (sessionStartTime > 0) {
        val currentTime = Date().time
        val sessionDuration = currentTime - sessionStartTime
        val session = BookSession(selectedBookId, Date(), sessionDuration)
        bookInteractions.saveBookSession(session)
    }
}
