package app.ui.account

/**
 * Same as the first retry: a single refreshLibrary call with no delay or catch.
 */
private suspend fun ProfileFragment.retrySecondBookstoreRefresh() {
    bookstoreViewModel.refreshLibrary()
}
