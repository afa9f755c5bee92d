/*
 * Applies each download status update to the matching row of the books adapter, identified by the
 * status's book id. Null statuses are ignored, as are updates arriving when the fragment has no
 * view.
 */
package app.books.list

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer

import app.reader.model.BookStatus
import app.reader.model.DownloadState

import com.ketabonline.R

class DownloadStateObserver(private val fragment: BooksFragment) : Observer<BookStatus> {
    override fun onChanged(status: BookStatus?) {
        if (status != null) {
            with(fragment) {
                // Branches on the ordinal of the download state
                when (status.downloaded.ordinal) {
                    // Ordinals 2 and 3 both forward the progress value and differ only in the
                    // boolean flag, false or true. Ordinal 4 always marks the row READY, and every
                    // other state is passed to the row unchanged.
                    2 -> {
                        view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.updateProgress(status.bookId, status.progress, false)
                    }
                    3 -> {
                        view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.updateProgress(status.bookId, status.progress, true)
                    }
                    4 -> {
                        view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.updateStatus(status.bookId, DownloadState.READY)
                    }
                    else -> {
                        view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.updateStatus(status.bookId, status.downloaded)
                    }
                }
            }
        }
    }
}
