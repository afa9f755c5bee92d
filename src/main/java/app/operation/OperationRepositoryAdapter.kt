/*
 * Forwards one NoteOperation to the data source's addNoteOperation and returns that suspending
 * call's result unchanged.
 */
package app.operation

import app.data.OperationDataSourceHolder

class OperationRepositoryAdapter(val operationRepository: OperationDataSourceHolder) {
    suspend operator fun invoke(note: app.reader.model.NoteOperation) = operationRepository.operationDataSource.addNoteOperation(note)
}
