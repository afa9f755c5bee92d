/*
 * Keeps the state of one suspended run of the view model's syncAllLocalViewBook: the resume
 * result, a label and three saved values. Each resume stores the result, sets the sign bit of
 * label, and re-enters the view model through accessSyncAllLocalViewBook with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bookstore.library

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

/**
 * Continuation of BookstoreViewModel.syncAllLocalViewBook
 */
class SyncViewBookContinuation(
    @JvmField val viewModel: BookstoreViewModel,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    // locals kept across suspension points
    @JvmField var savedValue0: Any? = null
    @JvmField var savedValue1: Any? = null
    @JvmField var savedValue2: Any? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return BookstoreViewModel.accessSyncAllLocalViewBook(viewModel, this)
    }
}
