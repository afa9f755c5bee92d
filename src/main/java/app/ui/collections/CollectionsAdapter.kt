/*
 * Binds collections as radio-button rows for choosing where a book goes. Each view holder carries
 * bookId under the name collectionId, and binding looks for that id among each collection's books.
 * The checked row index sits in a companion field shared by every adapter instance.
 */
package app.ui.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.BookCollection
import com.ketabonline.R

class CollectionsAdapter(val viewModel: CollectionsViewModel,
                         val collections: ArrayList<BookCollection>,
                         val bookId: Long)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * -1 means no row is chosen; being static, it outlives any adapter until reset.
         */
        @JvmField var selectedPosition = -1
    }

    override fun getItemCount() = collections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val parent = (holder as CollectionViewHolder).itemView
        val holderId = holder.collectionId
        val collection = collections[holder.adapterPosition]
        parent.findViewById<TextView>(R.id.tv_bookCount).run {
            text = collection.books.size.toString()
            // Example: if books holds ids 5 and 9 and bookId is 9, indexOfFirst returns 1, so the
            // count is bold and isSelected becomes true; for bookId 7 it returns -1.
            val font = if (collection.books.indexOfFirst { it.id == holderId } > -1) {
                collection.isSelected = true
                R.font.dubai_bold
            } else {
                collection.isSelected = false
                R.font.dubai_regular
            }
            typeface = ResourcesCompat.getFont(context, font)
        }
        parent.findViewById<RadioButton>(R.id.rb_collection).run {
            // Either the stored position or already holding the book checks a row, so several rows
            // can be checked at once.
            isChecked = holder.adapterPosition == selectedPosition || collection.isSelected
            text = collection.title
            setOnClickListener(SelectCollectionClickListener(holder, collection))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CollectionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.collections_add_book_list_item,
                parent,
                false
            ), bookId, CollectionSelectListener(this)
        )

    class CollectionViewHolder(
        view: View,
        val collectionId: Long,
        val clickAction: (BookCollection) -> Unit
    ) : RecyclerView.ViewHolder(view)
}
