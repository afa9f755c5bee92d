/*
 * Shows books from a BookItemsAdapter in a RecyclerView. The item source supplies the count,
 * layout, binding and id lookups, while this class picks view types and sends change
 * notifications. With no books, one placeholder row using the empty-filter layout is shown.
 * Progress and status updates find a row by book id, change its status in place and rebind it, and
 * they ignore -1 and unknown ids.
 */
package app.book.parts.listeners

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.model.BookWrapper
import app.reader.model.DownloadState
import com.ketabonline.R

class BooksAdapter(
    val bookItem: BookItemsAdapter<BookWrapper>,
) : RecyclerView.Adapter<BooksAdapter.ItemHolder>() {

    var selectMode: Boolean = false
    override fun getItemCount(): Int {
        // An empty source still reports one row so the placeholder can be shown.
        if (bookItem.count == 0)
            return 1
        return bookItem.count
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is a book row and type 0 is the placeholder; the type depends only on whether any
        // books exist, not on the position.
        return if (bookItem.count > 0) 1 else 0
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> bookItem.bindView(position, holder.itemView, selectMode)
            else -> return
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(
                when (viewType) {
                    1 -> bookItem.layoutId
                    else -> {
                        R.layout.empty_filter_items
                    }
                }, parent, false
            )

        return ItemHolder(view)
    }

    fun updateProgress(bookId: Long, progress: Int, isInstalling: Boolean ) {
        Log.d( "downloader", "update book Progress -> bookId $bookId, ${if (isInstalling)"install" else "download"} progress $progress" )
        if (bookId == -1L)
            return
        val position = bookItem.getPositionForId(bookId)
        if (position == -1) return
        val bookItem: BookWrapper = bookItem.getItem(position)
        bookItem.status.progress = progress
        bookItem.status.downloaded =
            if (isInstalling) DownloadState.INSTALLING else DownloadState.DOWNLOADING
        Log.d(
            "downloader",
            "update book -> bookId = $bookId, position is $position"
        )
        // A null payload rebinds the whole row.
        notifyItemChanged(position, null)
    }

    inner class ItemHolder(mView: View) : RecyclerView.ViewHolder(mView)


    fun containsBookId(id: Long) = bookItem.items.map {
        it.book.id == id
    }.any { it }

    fun removeBook(id: Long) {
        val index = bookItem.items.indexOfFirst {
            it.book.id == id
        }
        if (index > -1) {
            bookItem.removeItem(bookItem.items[index])
            // Removing the last book keeps the count at 1, because the placeholder takes index 0,
            // so that row is changed rather than removed.
            if (bookItem.count == 0)
                notifyItemChanged(index)
            else
                notifyItemRemoved(index)
        }
    }

    fun updateStatus(bookId: Long, status: DownloadState?) {
        if (bookId == -1L)
            return
        val position = bookItem.getPositionForId(bookId)
        if (position == -1) return
        // A null status keeps the stored state but still rebinds the row.
        if (status != null)
            bookItem.getItem(position).status.downloaded = status

        notifyItemChanged(position, null)
    }

    fun updateProgressMap(result: Map<Long, Int>) {
        Log.d("progress§", "updateBooksDownloadProgress-> $result")
        for ((bookId, progress) in result) {
            updateProgress(bookId, progress, false)
        }
    }

    fun updateProgressList(result: List<Long>) {
        Log.d("progress§", "updateBooksDownloadProgress-> $result")
        for (bookId in result) {
            // Each listed book is marked as downloading at 0, which ButtonStyler shows without a
            // percentage.
            updateProgress(bookId, 0, false)
        }
    }
}
