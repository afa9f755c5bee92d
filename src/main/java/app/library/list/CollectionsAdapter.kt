/*
 * Fills a horizontal list with one card per book collection, showing its book count, title and
 * formatted creation date. Each holder carries the click lambda given to the adapter, and each
 * bind attaches a listener built from that holder and the bound collection.
 */
package app.library.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.BookCollection
import app.ui.util.TimeFormatUtils
import com.ketabonline.R

class CollectionsAdapter(
  private val clickAction: (BookCollection) -> Unit,
  val items: List<BookCollection>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount() = items.size

  class CollectionViewHolder(val action: (BookCollection) -> Unit, itemView: View) :
    RecyclerView.ViewHolder(itemView)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as CollectionViewHolder

    val collection = items[holder.adapterPosition]
    holder.apply {
      itemView.setOnClickListener(CollectionClickListener(holder, collection))

        // The count is the size of the collection's book list, formatted into the book_count
        // string resource, so an empty collection shows 0.
        itemView.findViewById<TextView>(R.id.tv_bookCount).text = itemView.context.getString(R.string.book_count, collection.books.size)
      itemView.findViewById<TextView>(R.id.tv_collection_cardTitle).text = collection.title
        itemView.findViewById<TextView>(R.id.tv_collection_date).text = TimeFormatUtils.formatDate(collection.creationDate)
    }
  }


  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.library_list_item_collections_horizontal_item, parent, false)
    return CollectionViewHolder(clickAction, view)
  }
}
