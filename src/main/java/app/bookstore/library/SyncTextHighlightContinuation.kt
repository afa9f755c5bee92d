/*
 * Keeps the state of one suspended run of the view model's syncAllTextHighlight. That state is the
 * resume result, a label, ten saved object values and one saved Long. Each resume stores the
 * incoming result, sets the sign bit of label, and re-enters the view model through
 * accessSyncAllTextHighlight, passing this object so the saved values are available there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bookstore.library

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

/**
 * Continuation of BookstoreViewModel.syncAllTextHighlight
 */
class SyncTextHighlightContinuation(
    @JvmField val viewModel: BookstoreViewModel,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    // locals kept across suspension points
    @JvmField var savedValue0: Any? = null
    @JvmField var savedValue1: Any? = null
    @JvmField var savedValue2: Any? = null
    @JvmField var savedValue3: Any? = null
    @JvmField var savedValue4: Any? = null
    @JvmField var savedValue5: Any? = null
    @JvmField var savedValue6: Any? = null
    @JvmField var savedValue7: Any? = null
    @JvmField var savedValue8: Any? = null
    @JvmField var savedValue9: Any? = null
    @JvmField var savedLongValue: Long = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit leaves the lower bits of label unchanged, and doing it again changes
        // nothing.
        label = label or Int.MIN_VALUE
        return BookstoreViewModel.accessSyncAllTextHighlight(viewModel, this)
    }
}
