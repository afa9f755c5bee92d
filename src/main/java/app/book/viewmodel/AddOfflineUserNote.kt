/*
 * Queues a user note the same way highlights are queued. A pending Operation row comes first, then
 * a NoteOperation that holds the caller's colour and links to that row's id. The note sync flag is
 * set only when both inserts succeed.
 */
package app.book.viewmodel

import app.data.Result
import app.reader.model.Note
import app.reader.model.NoteOperation
import app.reader.model.Operation
import java.util.Calendar

suspend fun BookViewModel.addOfflineUserNote(note: Note, colour:Int){
    val operation=Operation(0,"PENDING",
        Calendar.getInstance().timeInMillis, Calendar.getInstance().timeInMillis)
    val result=operationInteractions.addOperations.operationRepository.operationDataSource.addOperations(operation)
    if(result is Result.Success){
        // This call passes fewer arguments than the highlight path, so the trailing constructor
        // parameters take their default values.
        val noteOperation=NoteOperation(0,note.bookId,note.pageId,note.selectedText,
            note.content,colour,result.content.id,
            note.id)
        val noteResult=operationInteractions.addNoteOperation.operationRepository.operationDataSource.addNoteOperation(noteOperation)
        if(noteResult is Result.Success){
            applicationPreferences.syncNoteOperation=true
        }else if(noteResult is Result.Failure){
            noteResult.exception.printStackTrace()
        }

    }else if(result is Result.Failure){
        result.exception.printStackTrace()
    }
}
