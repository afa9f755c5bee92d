/*
 * Deletes one user comment on a book through the book interactions, passing the given book id, the
 * comment's own book id and the comment's universal id. Comments without a universal id are
 * skipped. On failure the API error's code, message and errors are logged.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result
import app.reader.model.Note

class DeleteBookCommentCoroutine(
    private val comment: Note,
    private val viewModel: BookViewModel,
    private val bookId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        comment.universalId?.apply {
            when (val commentResult =
                viewModel.bookInteractions.deleteUserBookComment(
                    bookId,
                    comment.bookId,
                    this,
                )) {
                is Result.Success -> {
                    Log.e("deleteBooksComment", "Success")
                }
                is Result.Failure -> {
                    Log.e(
                        "ApiErrorDeleteNote",
                        "Failure Cod -> ${commentResult.apiError?.code} message-> ${commentResult.apiError?.message} Errors -> ${commentResult.apiError?.errors}"
                    )
                    commentResult.exception.printStackTrace()
                }
            }
        }
    }
}
