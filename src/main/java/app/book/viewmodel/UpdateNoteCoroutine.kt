/*
 * Loads a note by id, replaces its text and update time, saves it, sets isSearchVisible and
 * records it as an offline user note with code 1; a failed load only prints the exception.
 */
package app.book.viewmodel

import app.data.Result
import app.reader.model.Note
import java.util.Calendar

class UpdateNoteCoroutine(
    private val viewModel: BookViewModel,
    private val noteId: Long,
    private val noteText: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (val result = viewModel.bookInteractions.getNote(noteId)) {
            is Result.Success -> {
                (result.content as Note).apply {
                    content = noteText
                    updateDate = Calendar.getInstance().time
                    viewModel.bookInteractions.updateNote(this)
                    viewModel.isSearchVisible.value = true
                    viewModel.addOfflineUserNote(this, 1)
                }
            }
            is Result.Failure -> {
                result.exception.printStackTrace()
            }
        }
    }
}
