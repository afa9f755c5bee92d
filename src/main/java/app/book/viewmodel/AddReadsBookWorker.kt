/*
 * Saves a read time as a pending operation in two steps. First a PENDING Operation goes through
 * the guard repository's data source. Then a ReadBookOperations entry with the read time and the
 * stored operation goes through the proxy repository's data source. The sync preference flag is
 * set only after both inserts succeed; a failure at either step is printed and ends the run.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result
import app.reader.model.Operation
import app.reader.model.ReadBookOperations
import java.util.Calendar

class AddReadsBookWorker(
    private val viewModel: BookViewModel,
    private val readTime: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val operate = Operation(
            0L, "PENDING", Calendar.getInstance().timeInMillis,
            Calendar.getInstance().timeInMillis
        )
        when (val result =
            viewModel.operationInteractions.operationRepositoryGuard.repository.dataSource.insertOperation(operate)) {
            is Result.Success -> {
                (result.content as Operation).apply {
                    // Inside apply, id and this refer to the Operation returned by the first
                    // insert.
                    when (val result2 =
                        viewModel.operationInteractions.operationRepositoryProxy.repository.dataSource.insertReadBookOperation(
                            ReadBookOperations(0L, readTime, id, this)
                        )) {
                        is Result.Success -> {
                            viewModel.applicationPreferences.syncReadBookOperation = true
                        }
                        is Result.Failure -> {
                            result2.exception.printStackTrace()
                        }
                    }
                }

            }
            is Result.Failure -> {
                Log.e("AddOperation", "BookReadAdd")
                result.exception.printStackTrace()
            }
        }

    }
}
