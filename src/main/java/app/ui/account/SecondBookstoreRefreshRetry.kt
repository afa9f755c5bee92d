package app.ui.account

/**
 * Same as the first retry: a single refreshLibrary call with no delay or catch.
 */
private suspend fun ProfileFragment.retrySecondBookstoreRefresh() {
    bookstoreViewModel.refreshLibrary()
}

/** The coroutine the profile's observers launch with it (the second argument is the unused completion). */
class SecondBookstoreRefreshRetry(private val fragment: ProfileFragment, completion: kotlin.coroutines.Continuation<*>?) :
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.retrySecondBookstoreRefresh()
}
