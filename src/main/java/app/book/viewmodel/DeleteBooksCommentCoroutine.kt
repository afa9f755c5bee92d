/*
 * Passes the note's id to deleteNoteOperation on the operation data source, reached through the
 * operation interactions chain.
 */
package app.book.viewmodel

import app.reader.model.Note

internal suspend fun BookViewModel.deleteBooksCommentCoroutine(bookInfo: Note) {
    operationInteractions.deleteNoteOperation.operationRepository.operationDataSource.deleteNoteOperation(bookInfo.id)
}
