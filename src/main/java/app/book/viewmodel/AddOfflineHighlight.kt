/*
 * Queues a highlight for later sync. It first stores a pending Operation row, then a NoteOperation
 * tied to that row's id. Only when both inserts succeed does it set the preference flag that marks
 * highlight operations as waiting. Failures are printed, never rethrown.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result
import app.reader.model.Highlight
import app.reader.model.NoteOperation
import app.reader.model.Operation
import java.util.Calendar

suspend fun BookViewModel.addOfflineHighlight(highlight: Highlight){
    val operation=Operation(0,"PENDING",
        Calendar.getInstance().timeInMillis, Calendar.getInstance().timeInMillis)
    val result=operationInteractions.addOperations.operationRepository.operationDataSource.addOperations(operation)
    if(result is Result.Success){
        // The selected text also fills the slot that a note uses for its content. A missing
        // similarity index becomes 1, and a missing colour becomes a fixed default hex string.
        val noteOperation=NoteOperation(0,highlight.bookId,highlight.pageId,
            highlight.selectedText,highlight.selectedText,highlight.similarityIndex?:1,
            result.content.id,highlight.id,"Highlight",highlight.colorHex?: "#bae8c6")
        val noteResult=operationInteractions.addNoteOperation.operationRepository.operationDataSource.addNoteOperation(noteOperation)
        if(noteResult is Result.Success){
           Log.e("addOfflineHighlight","Success")
            applicationPreferences.syncHighlightOperation=true
        }else if(noteResult is Result.Failure){
            Log.e("addOfflineHighlight","Failure")
            noteResult.exception.printStackTrace()
        }

    }else if(result is Result.Failure){
        result.exception.printStackTrace()
    }
}
