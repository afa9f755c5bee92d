/*
 * Posts a note as a comment of the given kind. On success, it stores the returned response id on
 * the local note, linking the local record to the server record. Failures are only logged.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result
import app.reader.model.Note

class CommentSubmitter(
    private val viewModel: BookViewModel, private val bookKey: String, private val commentInput: Note, private val commentKind: Int
) {
    suspend operator fun invoke() {
        // A null universalPageId is sent as 0.
        val result =viewModel.bookInteractions.postComment(        bookKey,        commentInput.bookId,        commentInput.universalPageId ?: 0,        commentInput.selectedText,        commentInput.content,        commentKind    )
        when (result) {
            is Result.Success -> {
                // Throws if a successful result carries null content, and then
                // updateNoteUniversalId is not reached.
                val resultData = result.content!!
                Log.e("addBooksComment", "CommentsId ${resultData.responseId}" + "status -> ${resultData.status}")

                viewModel.bookInteractions.updateNoteUniversalId( commentInput.id, resultData.responseId )
            }
            is Result.Failure -> {
                Log.e("addBooksComment", "API Error Code -> ${result.apiError?.code} message -> ${result.apiError?.message}")

                result.exception.printStackTrace()
            }
        }
    }
}
