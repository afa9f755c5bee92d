package app.ui.account

/**
 * A single repeat of refreshLibrary, with no delay, attempt limit or error handling.
 */
private suspend fun ProfileFragment.retryFirstBookstoreRefresh() {
    bookstoreViewModel.refreshLibrary()
}
