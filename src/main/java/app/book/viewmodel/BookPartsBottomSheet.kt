/*
 * Shows a book's PDF parts in a bottom sheet, binding to the download service in onStart and
 * unbinding in onDestroy. Once the service connects, a listener is registered that, for PDF-part
 * downloads only, sends total-size events to DownloadStartLambda and turns progress events into
 * page-range updates on the view model. The connection also lists the .pdf files already saved for
 * the current book and hands them to the observer of the part list. onServiceConnected uses
 * viewLifecycleOwner, so it relies on the view from onCreateView existing when the connection
 * arrives.
 */
package app.book.viewmodel

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.download.DownloadListener
import app.book.storage.PdfPartFilter
import app.book.storage.PdfPartIdParser
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ketabonline.R
import my.gardatra.grandlibrary.app.network.download.BookDownloadService
import org.koin.androidx.viewmodel.ViewModelOwner
import app.ui.util.getViewModel
import java.io.File

class BookPartsBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Set when the service connects and read by PdfPartClickHandler to enqueue downloads; it stays
     * null until then, or if the binder is not a LocalBinder.
     */
    var downloadService: BookDownloadService? = null
    /**
     * Holds the result of bindService; onDestroy calls unbindService only while this is true.
     */
    private var isServiceBound = false
    /** The listener added once the service connects; removed again in onDestroy. */
    private var partsDownloadListener: DownloadListener? = null

    // Shared with the hosting activity
    val viewModel: BookViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity throws if the fragment is not attached, so the first read must happen
        // while it is attached.
        getViewModel(
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) },
            clazz = BookViewModel::class
        )
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // A binder of another type gives a null service, so no listener is added and
            // downloadedParts becomes null.
            val localBinder = binder as? BookDownloadService.LocalBinder
            downloadService = localBinder?.service
            downloadService?.addDownloadListener(
                object : DownloadListener {
                    override fun onFilePathSet(id: Long, path: String) {
                    }

                    override fun onPaused(id: Long) {
                    }

                    override fun onTotalSize(id: Long, size: Long?) {
                        downloadService?:return
                        // Only PDF-part downloads pass the filter; their book id is then looked up
                        // and handed, with the download id, to DownloadStartLambda.
                        downloadService?.downloadManager?.getDownloadInfo(
                            id, PdfPartFilter { isPdf ->
                                if (!isPdf) return@PdfPartFilter
                                downloadService?.queryBookId(
                                    id, DownloadStartLambda
                                        (this@BookPartsBottomSheet, id)
                                )

                            })
                    }

                    override fun onProgress(id: Long, progress: Int) {
                        downloadService?:return
                        downloadService?.downloadManager?.getDownloadInfo(
                            id, PdfPartFilter { isPdf ->
                                if (!isPdf) return@PdfPartFilter
                                // Three lookups are nested: the PDF filter, then the book id, then
                                // the part id. Only then is progress stored as the page range, so
                                // progress 40 on part 3 of book 12 calls setPageRange(12, 3, 40).
                                downloadService?.queryBookId(id, result =
                                    { bookId ->
                                        downloadService?.downloadManager?.getDownloadInfo(
                                            id, PdfPartIdParser { partId: Number ->
                                                viewModel.setPageRange(
                                                    bookId = bookId.toLong(),
                                                    partId = partId.toInt(), pageRange = progress
                                                    )
                                                Log.d("pdf", "download progress $progress, partId:$partId")
                                            }
                                        )
                                    }
                                )
                            })
                    }

                    override fun onFailed(id: Long) {
                    }

                    override fun onCompleted(id: Long) {
                    }

                    override fun onCanceled(id: Long) {
                    }
                }.also { partsDownloadListener = it }
            )
            Log.d("download", "downloadService? $downloadService")
            // Files ending in .pdf under <booksDir>/<bookId>, such as 12/3-Intro.pdf. The value is
            // null when the service, the books dir or the listing is missing.
            val downloadedParts = downloadService?.let { service ->
                val bookId = viewModel.getCurrentBookId()
                service.getBooksDir()?.let { dir ->
                    File(dir, "$bookId").listFiles()?.filter { it.name.endsWith(".pdf") }
                }
            }
            // A new observer is added on every connection, and it receives whatever downloaded
            // files were found at that moment.
            viewModel.bookPartsList.observe(viewLifecycleOwner,
                DownloadedPartsObserver(downloadedParts, this@BookPartsBottomSheet)
                )
        }

        // Only the flag is cleared; downloadService keeps its last reference.
        override fun onServiceDisconnected(arg0: ComponentName) {
            isServiceBound = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.book_parts_bottom_sheet, container, false)
        // The observer gets this fragment and the inflated view, so it can update the sheet's own
        // views.
        viewModel.pageRangeSelection.observe(
            viewLifecycleOwner,
            DownloadStartedObserver(this, view)
            )
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before unbinding, so the service no longer calls back into this
        // sheet.
        partsDownloadListener?.let { downloadService?.removeDownloadListener(it) }
        activity?.run {
            if (isServiceBound)
                unbindService(serviceConnection)
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.run {
            // BIND_AUTO_CREATE starts the service if it is not running. The returned boolean
            // records whether binding succeeded.
            isServiceBound = bindService(Intent(
                this, BookDownloadService::class.java), serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }
}
