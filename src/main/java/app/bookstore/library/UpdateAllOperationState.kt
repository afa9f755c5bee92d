/*
 * When invoked, passes the stored book ids unchanged to updateAllOperations, which decides what
 * gets updated.
 */
package app.bookstore.library

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class UpdateAllOperationState(
    private val viewModel: BookstoreViewModel,
    private val bookIds: List<Long>
) {
    suspend operator fun invoke() {
        viewModel.operationInteractions.updateAllOperations(bookIds)
    }
}
