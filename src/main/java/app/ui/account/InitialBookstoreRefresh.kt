package app.ui.account

/**
 * Refreshes the bookstore data shown on the profile page.
 */
private suspend fun ProfileFragment.refreshInitialBookstore() {
    // Any exception from refreshLibrary reaches the caller; nothing is caught here.
    bookstoreViewModel.refreshLibrary()
}

/** The coroutine the profile's observers launch with it (the second argument is the unused completion). */
class FavoriteSyncSuccessJob(private val fragment: ProfileFragment, completion: kotlin.coroutines.Continuation<*>?) :
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.refreshInitialBookstore()
}
