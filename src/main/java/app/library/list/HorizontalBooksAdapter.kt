/*
 * Shows a horizontal strip of book covers with titles and, where present, the first author's name.
 * Each bind logs a Firebase Analytics event and sets a click listener built from the holder, the
 * index and the whole list, matching the (index, list) shape of bookClickAction.
 */
package app.library.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Book
import app.ui.util.loadCover
import com.google.firebase.analytics.FirebaseAnalytics
import com.ketabonline.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HorizontalBooksAdapter(
  val booksList: List<Book>,
  private val bookClickAction: (Int, List<Book>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount() = booksList.size


  class HorizontalBooksVH(itemView: View, val bookClickAction: (Int, List<Book>) -> Unit) :
    RecyclerView.ViewHolder(itemView)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as HorizontalBooksVH

    holder.itemView.context.let {
      val index = holder.adapterPosition
      val book = booksList[index]
      // The value maps the full list to "id-title" strings, so every bound card logs all books,
      // not just its own.
      FirebaseAnalytics.getInstance(it).logEvent("horizontalBooks", bundleOf(
        "books" to booksList.map { b -> "${b.id}-${b.title}" }
      ))


      holder.itemView.setOnClickListener(BookListClickListener(holder, index, booksList))


      holder.itemView.findViewById<ImageView>(R.id.iv_bookCover).run {
        loadCover(book.imageUrl, book.colors)
      }



      // Dispatchers.Main posts the launched block, so the title is written after this bind returns
      // rather than within it.
      CoroutineScope(Dispatchers.Main).launch {
        holder.itemView.findViewById<TextView>(R.id.tv_bookTitle).text = book.title.toString()
      }


      // Safe call: a layout without tv_authorName skips this block. The view is shown only when
      // the first author has a non-null name, and hidden for a null or empty author list.
      holder.itemView.findViewById<TextView>(R.id.tv_authorName)?.run {
        book.authors?.takeIf { it.isNotEmpty() }?.get(0)?.name?.let {
          text = it.toString()
          visibility = View.VISIBLE
        } ?: run {
          visibility = View.GONE
        }
      }
    }

  }


  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.books_list_item_bookcover, parent, false)

    return HorizontalBooksVH(view, bookClickAction)
  }
}
