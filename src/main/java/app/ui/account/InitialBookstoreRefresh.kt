package app.ui.account

/**
 * Refreshes the bookstore data shown on the profile page.
 */
private suspend fun ProfileFragment.refreshInitialBookstore() {
    // Any exception from refreshLibrary reaches the caller; nothing is caught here.
    bookstoreViewModel.refreshLibrary()
}
