/*
 * Library row of books in progress, shown through CurrentBooksAdapter with a no-op show-more
 * action and the row's view-all text hidden. Continue taps on a card reach continueAction, and
 * scroll changes go to scrollAction when it is set.
 */
package app.library.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Book
import com.ketabonline.R

class CurrentBooksItem(
  val books: List<Book>, private val continueAction: (Book) -> Unit, action: () -> Unit,
  val scrollAction: ((Boolean) -> Unit)?
) :
  LibraryItem(R.layout.library_list_item_current_books, action) {
  override fun bind(itemView: View) {
    itemView.findViewById<TextView>(R.id.tv_title)

    itemView.findViewById<TextView>(R.id.tv_viewAll).visibility = View.GONE
    itemView.findViewById<RecyclerView>(R.id.rv_currentBooks).run {
      adapter = CurrentBooksAdapter(
        { book -> continueAction(book) },
        EmptyAction,
        books
      )
      // the listener of this view's previous bind goes, so a recycled row reports each scroll once
      clearOnScrollListeners()
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          // True while dragging or settling, false once the list is idle (state 0).
          scrollAction?.invoke(newState != 0)
        }
      })
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

  }

  /**
   * Stateless no-op lambda; the one object serves every bind.
   */
  object EmptyAction : () -> Unit {
    override fun invoke() {}
  }
}
