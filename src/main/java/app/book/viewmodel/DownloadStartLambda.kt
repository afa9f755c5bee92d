/*
 * Callback that takes an id and asks the bound download service's manager for the download info of
 * bookId, passing a PdfPartIdParser that wraps a completion callback.
 */
package app.book.viewmodel

import app.book.storage.PdfPartIdParser

class DownloadStartLambda(
    private val host: BookPartsBottomSheet,
    private val bookId: Long
) : Function1<Long, Unit> {

    override fun invoke(id: Long) {
        val service = host.downloadService
        // When the service is not bound, the request is skipped silently.
        if (service != null) {
            // The completion callback gets the incoming id as its book id.
            service.downloadManager.getDownloadInfo(bookId, PdfPartIdParser(DownloadCompletedLambda(host, id)))
        }
    }
}
