/*
 * Shows each BookCollection as a row with its book count, its title, and its creation date as day,
 * short month and year. Rows are inflated from collections_list_item and bound from the
 * collections list passed in. The shown code never modifies that list, so a caller that changes it
 * must notify the adapter. A click anywhere on a row goes to a DeleteCollectionClickListener built
 * for that row's holder and collection.
 */
package app.ui.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.BookCollection
import com.ketabonline.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class CollectionsAdapter2(
    val viewModel: CollectionsViewModel,
    val collections: ArrayList<BookCollection>,
    val listUpdateAction: (List<BookCollection>) -> Unit
) : RecyclerView.Adapter<CollectionsAdapter2.CollectionViewHolder>() {
    override fun getItemCount(): Int {
        return collections.size
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val collection = collections[holder.adapterPosition]
        holder.itemView.setOnClickListener(DeleteCollectionClickListener(holder, collection))
        holder.itemView.findViewById<TextView>(R.id.tv_bookCount).text =
            String.format("%d", collection.books.size)
        holder.itemView.findViewById<TextView>(R.id.tv_collectionName).text = collection.title
        // Month names follow the device's default locale, and a new formatter is built on every
        // bind.
        val formatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        holder.itemView.findViewById<TextView>(R.id.tv_collectionDate).text =
            formatter.format(collection.creationDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.collections_list_item, parent, false)
        return CollectionViewHolder(viewModel, view)
    }

    /**
     * The holder adds only the view model reference to a plain ViewHolder; binding reads views by
     * id each time.
     */
    class CollectionViewHolder(val viewModel: CollectionsViewModel, view: View) :
        RecyclerView.ViewHolder(view)
}
