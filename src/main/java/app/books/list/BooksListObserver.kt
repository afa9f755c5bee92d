/*
 * Rebuilds the books list whenever a new items adapter arrives. It feeds the books into the list
 * view model and toggles the download menu item. It attaches swipe handling and sets the layout
 * manager, adapter and scroll listener. It then applies any queued and running download progress
 * carried in the bundle given at construction. Finally it shows the current view mode's icon.
 */
package app.books.list

import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer

import app.api.model.BookWrapper
import app.book.parts.listeners.BookItemsAdapter
import app.book.parts.listeners.BooksAdapter
import app.bookstore.library.SwipeToDeleteBooksCallback
import app.reader.model.DownloadState

import com.ketabonline.R

import app.swipe.SwipeButton

import java.util.HashMap

class BooksListObserver(private val fragment: BooksFragment, private val arguments: Bundle?) : Observer<BookItemsAdapter<BookWrapper>?> {
    override fun onChanged(itemsAdapter: BookItemsAdapter<BookWrapper>?) {
        fragment.apply {
            val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_books)
            itemsAdapter?.let { booksListAdapter ->

                booksListAdapter.items.let { wrappedBooks ->
                    booksListViewModel.addBooks(wrappedBooks.map { it.book }, true)
                    // The menu item is shown while some book is not READY and hidden once all are
                    // ready.
                    wrappedBooks.filter { it.status.downloaded != DownloadState.READY }.takeIf { it.isNotEmpty() }?.let { notDownloadedWrappedBooks ->
                        Log.d("downloader", "-Observe BooksList Changes- ${notDownloadedWrappedBooks.size} books not downloaded, ${notDownloadedWrappedBooks.last().book.title}")
                        downloadMenuItem?.isVisible = notDownloadedWrappedBooks.isNotEmpty()
                    } ?: run { downloadMenuItem?.isVisible = false }
                }

                // Swipe actions route the swiped book through BookClickAction bound to the
                // fragment, and a null book is ignored.
                if (swipeEnabled) {
                    recyclerView!!.let { view ->
                        itemsAdapter.items.let { wBook ->
                            SwipeToDeleteBooksCallback(view.context, wBook.map { it.book }, { book -> book?.let(BookClickAction(this)) }, view)
                            SwipeButton.buttonWidth = 95
                        }

                    }
                }

                // The layout manager comes from the items adapter, so switching view modes through
                // a new adapter also changes the layout.
                recyclerView!!.layoutManager = itemsAdapter.createLayoutManager(recyclerView.context)
                recyclerView.adapter = BooksAdapter(itemsAdapter)

                // Inside apply, the bare arguments resolves to the fragment's own arguments, not
                // the bundle passed to this observer. A missing "collection-id-arg" yields -1,
                // which is filtered out, while ids from 0 up enable the remove swipe for that
                // collection.
                arguments?.let  {  args ->
                    args.getInt("collection-id-arg", -1)
                        .takeIf {it > -1 }
                        ?.let { collectionId ->
                            RemoveSwipeCallback(recyclerView, this@apply, itemsAdapter, collectionId, recyclerView.context)
                            SwipeButton.buttonWidth = 95
                        }
                }

                // Old scroll listeners are cleared first, so repeated changes do not stack several
                // BooksScrollListener instances on the same list.
                recyclerView.run {
                    clearOnScrollListeners()
                    addOnScrollListener(BooksScrollListener(this@apply, this))
                }
            }

            // The queued book ids are passed to the adapter as a list of progress entries.
            this@BooksListObserver.arguments?.getLongArray("queued")?.let { queued ->
                view?.findViewById<RecyclerView>(R.id.rv_books)!!.getBooksAdapter()?.updateProgressList(queued.asList())
            }

            // Each running entry has the form "id:value". For example, "42:75" stores key 42L with
            // value 75. An entry without a colon, or with a non-numeric part, throws.
            this@BooksListObserver.arguments?.getStringArray("running")?.let { running ->
                val items: HashMap<Long, Int> = HashMap()
                running.forEach {
                    it.split(":").let {
                        items[it[0].toLong()] = it[1].toInt()
                    }
                }
                view?.findViewById<RecyclerView>(R.id.rv_books)!!.getBooksAdapter()?.updateProgressMap(items)
            }
            // The icon is set in the end position (start, top, end, bottom), with no drawables in
            // the other slots.
            view?.findViewById<TextView>(R.id.tv_view)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, viewModel.viewType.iconRes, 0)
        }
    }
}
