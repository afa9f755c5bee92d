/*
 * Titled library row with a horizontal list shown through HorizontalBooksAdapter, where a book tap
 * goes to childAction with its index and the list. The view-all text is hidden when hideViewAll is
 * true, otherwise shown, and tied to a listener built from this item; scroll changes go to
 * scrollAction when set.
 */
package app.library.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Book
import com.ketabonline.R

class HorizontalBooksItem(
  val books: List<Book>, title: String, private val childAction: (Int, List<Book>) -> Unit,
  private val scrollAction: ((Boolean) -> Unit)?, action: () -> Unit,
  val hideViewAll: Boolean = false
) :
  LibraryItem(R.layout.library_list_item_books, action, title) {
  override fun bind(itemView: View) {

    // Both branches set visibility because a recycled row view may still hold the state of an item
    // bound earlier.
    if(hideViewAll) itemView.findViewById<TextView>(R.id.tv_viewAll).visibility = View.GONE
    else itemView.findViewById<TextView>(R.id.tv_viewAll).visibility = View.VISIBLE

    itemView.findViewById<TextView>(R.id.tv_cardTitle).text = title
    itemView.findViewById<TextView>(R.id.tv_viewAll).setOnClickListener(TitleClickListener(this))


    itemView.findViewById<RecyclerView>(R.id.rv_books).run {
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

      adapter = HorizontalBooksAdapter(books, childAction)

      // the listener of this view's previous bind goes, so a recycled row reports each scroll once
      clearOnScrollListeners()
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          scrollAction?.invoke(newState != 0)
        }
      })
    }
  }
}
