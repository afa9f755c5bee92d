/*
 * Stores a pending operation, then a view-book operation linked to it, and sets the preference
 * flag for syncing view-book operations once both have succeeded.
 */
package app.ui.bookdetails

import app.data.Result
import app.reader.model.Operation
import app.reader.model.ViewBooksOperations
import java.util.Calendar

internal suspend fun BookDetailsViewModel.addViewBookRecordCoroutine(bookId: Long) {
    // Both timestamps come from the current time, and the stored operation returned in the result
    // supplies the id that the second record links to.
    val firstResult = operationInteractions.addOperations(
        Operation(
            0,
            "PENDING",
            Calendar.getInstance().timeInMillis,
            Calendar.getInstance().timeInMillis
        )
    )
    when (firstResult) {
        is Result.Success -> {
            // Runs only after the first insert succeeds; if this step fails, the sync flag is not
            // set.
            when (val secondResult = operationInteractions.addViewBookOperation(
                ViewBooksOperations(
                    0,
                    bookId,
                    firstResult.content.id,
                    firstResult.content
                )
            )) {
                is Result.Success -> {
                    applicationPreferences.syncViewBookOperation = true
                }
                is Result.Failure ->
                    secondResult.exception.printStackTrace()
            }
        }
        is Result.Failure ->
            firstResult.exception.printStackTrace()
    }
}
