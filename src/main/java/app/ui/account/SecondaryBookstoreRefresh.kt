package app.ui.account

/**
 * Makes the same refreshLibrary call as refreshInitialBookstore, with no extra handling.
 */
private suspend fun ProfileFragment.refreshSecondaryBookstore() {
    bookstoreViewModel.refreshLibrary()
}
