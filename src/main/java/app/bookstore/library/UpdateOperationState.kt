/*
 * Forwards a single operation's new state and id to updateOperationState. Note the argument order
 * there: state first, then id.
 */
package app.bookstore.library

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class UpdateOperationState(
    private val viewModel: BookstoreViewModel,
    private val opId: Long,
    private val operationState: String
) {
    suspend operator fun invoke() {
        viewModel.operationInteractions.updateOperationState(operationState, opId)
    }
}
