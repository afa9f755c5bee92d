/*
 * Top-level library list in which each LibraryItem supplies its layout, used as the view type, and
 * binds its own view.
 */
package app.library.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ketabonline.R

class LibraryAdapter(
  val libraryItems: ArrayList<LibraryItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


  class LibraryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  override fun getItemCount(): Int {
    /**
     * An empty list still reports one row: size 0 gives count 1 with view type books_list_empty,
     * and bind then does nothing.
     */
    return if (libraryItems.size == 0) 1 else libraryItems.size
  }

  override fun getItemViewType(position: Int): Int {
    return if (libraryItems.size == 0) R.layout.books_list_empty
    else
      libraryItems[position].layoutRes
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as LibraryViewHolder
    if (libraryItems.isNotEmpty()) {
      val item = libraryItems[holder.adapterPosition]
      item.bind(holder.itemView)

    }


  }


  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // viewType is a layout resource id and is inflated as-is, so items with the same layout share
    // recycled views.
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    return LibraryViewHolder(view)
  }
}
