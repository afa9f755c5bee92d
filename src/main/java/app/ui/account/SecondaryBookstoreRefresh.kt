package app.ui.account

/**
 * Makes the same refreshLibrary call as refreshInitialBookstore, with no extra handling.
 */
private suspend fun ProfileFragment.refreshSecondaryBookstore() {
    bookstoreViewModel.refreshLibrary()
}

/** The coroutine the profile's observers launch with it (the second argument is the unused completion). */
class FavoriteSyncFailureJob(private val fragment: ProfileFragment, completion: kotlin.coroutines.Continuation<*>?) :
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.refreshSecondaryBookstore()
}
