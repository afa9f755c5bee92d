/*
 * Records a user bookmark in the local operation store. When online is false it only calls
 * updatePageBookmarkState with the time range. Otherwise it inserts a pending Operation, then a
 * PageBookmarkOperation pointing at that operation's id, and on success flags bookmark operations
 * for sync. Failures are logged or printed, not returned.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result
import app.reader.model.Operation
import app.reader.model.PageBookmarkOperation
import java.util.Calendar

suspend fun BookViewModel.addOfflineUserBookmark(online: Boolean, startTime:Long, endTime: Long, bookmarkName: String){
    if(!online){
        operationInteractions
            .updatePageBookmarkState
            .operationRepository
            .operationDataSource
            .updatePageBookmarkState(startTime,endTime)
    }else{
        val operation=Operation(0,"PENDING",Calendar.getInstance().timeInMillis,Calendar.getInstance().timeInMillis)
        val result=operationInteractions.addOperations.operationRepository.operationDataSource.addOperations(operation)
        if(result is Result.Success){
            // The arguments go in constructor order: end time before start time, a fixed 1, the
            // parent operation id, the name, and a null last field.
            val bookmarkOperation=PageBookmarkOperation(
                0,
                endTime,
                startTime,
                1,
                result.content.id,
                bookmarkName,
                null
            )
            val bookmarkResult=operationInteractions.addPageBookmarkOperation.operationRepository.operationDataSource.addPageBookmarkOperation(bookmarkOperation)
            if(bookmarkResult is Result.Success){
                applicationPreferences.syncBookmarkOperation=true
            }else if(bookmarkResult is Result.Failure){
                bookmarkResult.exception.printStackTrace()
            }
        }else if(result is Result.Failure){
            Log.e("AddOperation",result.exception.toString())
            result.exception.printStackTrace()
        }
    }
}
