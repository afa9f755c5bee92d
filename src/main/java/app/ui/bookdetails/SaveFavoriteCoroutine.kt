/*
 * Records a favorite change locally so it can be synced later. Unfavoriting updates the stored
 * favorite operation status for the book. Favoriting first stores a new PENDING operation, then
 * links the book to that operation's id as a favorite. On success it sets a preference flag
 * marking favorite operations for syncing. Failures are only printed and never rethrown.
 */
package app.ui.bookdetails

import android.util.Log
import app.data.Result
import app.reader.model.FavoriteOperations as FavoriteOperation
import app.reader.model.Operation
import java.util.Calendar

class SaveFavoriteCoroutine(val favourite: Boolean, val viewModel: BookDetailsViewModel, val bookId: Long) {

    suspend operator fun invoke() {

        if (!favourite) {

            // The repository is a function value, invoked below with the book id.
            val operationRepository = viewModel.operationInteractions.updateFavouriteOperationStatus

            val operationResult = operationRepository(bookId)

            // On success the result content is logged at error level; nothing else changes.
            when (operationResult) {
                is Result.Success -> Log.e(
                    "UnFavoriteOperation",
                    operationResult.content.toString()
                )
                is Result.Failure -> operationResult.exception.printStackTrace()
            }
        } else {


            val operationRepository = viewModel.operationInteractions.addOperations
            // createdAt and requestAt come from two separate clock reads, so they can differ by a
            // millisecond or so.
            val operation = Operation(
                status = "PENDING",
                createdAt = Calendar.getInstance().timeInMillis,
                requestAt = Calendar.getInstance().timeInMillis
            )

            val createOperationResult = operationRepository(operation)

            when (createOperationResult) {

                is Result.Success -> {

                    // This second write runs only after the first succeeds, because it needs the
                    // new operation's id.
                    val operationFav = viewModel.operationInteractions.addFavouriteOperation
                    val book = FavoriteOperation(
                        bookId = bookId,
                        isFavorite = 1,
                        OpId = createOperationResult.content.id
                    )
                    val saveBookResult = operationFav(book)

                    when (saveBookResult) {
                        is Result.Success -> {

                            // The sync flag is set only when both the operation and the favorite
                            // link were stored.
                            viewModel.applicationPreferences.syncFavoriteOperation = true

                        }
                        is Result.Failure ->
                            saveBookResult.exception.printStackTrace()
                    }
                }

                is Result.Failure ->
                    createOperationResult.exception.printStackTrace()
            }

        }
    }
}
