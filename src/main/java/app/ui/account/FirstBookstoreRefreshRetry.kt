package app.ui.account

/**
 * A single repeat of refreshLibrary, with no delay, attempt limit or error handling.
 */
private suspend fun ProfileFragment.retryFirstBookstoreRefresh() {
    bookstoreViewModel.refreshLibrary()
}

/** The coroutine the profile's observers launch with it (the second argument is the unused completion). */
class FirstBookstoreRefreshRetry(private val fragment: ProfileFragment, completion: kotlin.coroutines.Continuation<*>?) :
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.retryFirstBookstoreRefresh()
}
