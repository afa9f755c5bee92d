package app.ui.account

/**
 * Runs the bookstore loading steps of the profile page one after another.
 */
private suspend fun ProfileFragment.loadProfileSections() {
    // Each call returns before the next starts; an exception skips all later steps.
    bookstoreViewModel.syncBooks()
    bookstoreViewModel.syncCategories()
    bookstoreViewModel.syncAuthors()
    bookstoreViewModel.syncPublishers()
    bookstoreViewModel.syncBookmarks()
    bookstoreViewModel.syncNotes()
    bookstoreViewModel.syncHighlights()
    bookstoreViewModel.syncDownloadedBooks(context ?: return)
}

// the sections of books, authors and the user's own data brought up to date
suspend fun ProfileFragment.generateBookSimilar() = loadProfileSections()
