/*
 * Library row under the "my collections" heading whose nested horizontal list shows the given
 * collections through CollectionsAdapter. View-all taps go to a listener built from this item,
 * card taps go to childAction, and scroll changes go to scrollAction when it is set.
 */
package app.library.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.BookCollection
import com.ketabonline.R

class CollectionsItem(
  val collections: List<BookCollection>, action: () -> Unit,
  private val childAction: (BookCollection) -> Unit, val scrollAction: ((Boolean) -> Unit)?
) :
  LibraryItem(R.layout.library_list_item_collections, action) {
  override fun bind(itemView: View) {

    itemView.findViewById<TextView>(R.id.tv_cardTitle).text = itemView.context.getText(R.string.my_collections)
    itemView.findViewById<TextView>(R.id.tv_viewAll).setOnClickListener(MoreClickListener(this))


    itemView.findViewById<RecyclerView>(R.id.rv_collections).run {
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      adapter = CollectionsAdapter(childAction, collections)

      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          // State 0 is RecyclerView's idle state, so true is reported while the list is dragged or
          // settling and false once it stops.
          scrollAction?.invoke(newState != 0)
        }
      })}
  }
}
