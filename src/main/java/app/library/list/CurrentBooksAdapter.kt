/*
 * Shows books in progress as horizontal cards, each with a cover, two text lines and listeners on
 * the cover, the continue text and the options icon. The first position uses one card layout and
 * every later position a second one, chosen through getItemViewType. Each listener is built from
 * the holder, which keeps the adapter's continue and show-more lambdas, and, except for the
 * options one, the bound book.
 */
package app.library.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Book
import app.ui.util.loadCover
import com.ketabonline.R

class CurrentBooksAdapter(
  private val continueAction: (Book) -> Unit,
  private val showMoreAction: () -> Unit,
  val cardsList: List<Book>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount() = cardsList.size

  class CurrentBookViewHolder(
    val action: (Book) -> Unit,
    val moreAction: () -> Unit,
    itemView: View
  ) :
    RecyclerView.ViewHolder(itemView)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as CurrentBookViewHolder

    val book = cardsList[holder.adapterPosition]
    holder.apply {


      itemView.findViewById<ImageView>(R.id.iv_bookCover).run {

        loadCover(book.imageUrl, book.colors)
        setOnClickListener(BookClickListener(holder, book))


      }

      // Shows the name of the last author in the list; a null or empty author list, or a null
      // name, leaves the text empty.
      itemView.findViewById<TextView>(R.id.tv_title).text = book.authors?.takeIf { it.isNotEmpty() }?.last()?.name?.toString().orEmpty()

      itemView.findViewById<TextView>(R.id.tv_description).text = book.title.toString()

      itemView.findViewById<TextView>(R.id.tv_continueReading).setOnClickListener(BookOpenClickListener(holder, book))



      // This listener is built from the holder alone, without the book.
      itemView.findViewById<ImageView>(R.id.iv_options).setOnClickListener(
        RetryClickListener(
          holder
        )
      )



    }

  }


  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    val view = when (viewType) {
      0 -> LayoutInflater.from(parent.context)
        .inflate(
          R.layout.library_list_item_current_books_horizontal_item_style1,
          parent,
          false
        )
      else -> LayoutInflater.from(parent.context).inflate(
        R.layout.library_list_item_current_books_horizontal_item_style2,
        parent,
        false
      )
    }

    return CurrentBookViewHolder(continueAction, showMoreAction, view)
  }

  override fun getItemViewType(position: Int): Int {
    // The view type is the position itself, so onCreateViewHolder gets 0 for the first card and 1,
    // 2, … for the rest, which all take the else branch.
    return position
  }

}
