/*
 * Completion callback that receives a part id and calls setPageRange with the stored book id, that
 * part id and -2.
 */
package app.book.viewmodel

import android.util.Log

class DownloadCompletedLambda(
    private val host: BookPartsBottomSheet,
    private val bookId: Long
) : Function1<Int, Unit> {

    override fun invoke(partId: Int) {
        host.viewModel.setPageRange(bookId, partId, -2)
        Log.d("pdf", "download completed, partId:$partId")
    }
}
