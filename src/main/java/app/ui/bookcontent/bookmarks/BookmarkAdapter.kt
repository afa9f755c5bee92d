/*
 * Shows a fixed list of bookmarked pages in a RecyclerView, one row per Page, inflated from
 * bookmark_list_item. Each row shows a counter, the page's HTML content turned into text by
 * HtmlContainer, and a volume and page label. A row click is handed to PageItemClickListener,
 * together with the holder and the page.
 */
package app.ui.bookcontent.bookmarks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.book.viewmodel.BookViewModel
import app.reader.model.Page
import app.ui.util.formatNumber
import app.ui.util.formatVolumeNumber
import com.ketabonline.R
import kotlinx.android.synthetic.main.bookmark_list_item.view.*

class BookmarkAdapter(private val viewModel: BookViewModel, private val bookmarkList: List<Page>) :
    RecyclerView.Adapter<BookmarkAdapter.ViewHolder>() {


    // Carries the shared view model so click handling reached through the holder can use it.
    class ViewHolder(val viewModel: BookViewModel, itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = bookmarkList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The counter and the item both come from adapterPosition, not the bind argument.
        val bookmarkItem = bookmarkList[holder.adapterPosition]



        holder.itemView.apply {
            // Numbering is 1-based: the row at position 0 shows formatNumber(1).
            tv_counter.text = formatNumber(holder.adapterPosition + 1)
            tv_bookmarkContent.text = app.reader.model.HtmlContainer(bookmarkItem.content.htmlString, app.ui.util.HtmlParserImpl()).toString()


            // Fills the part_name_pageNumber format with the part title, formatted as a volume
            // name, and the page number.
            tv_pageNumber.text = tv_pageNumber.context.getString(
                R.string.part_name_pageNumber,
                bookmarkItem.part.title.formatVolumeNumber(tv_pageNumber.context),
                bookmarkItem.number
            )


            setOnClickListener(PageItemClickListener(holder, bookmarkItem))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.bookmark_list_item,
            parent,
            false
        )
        return ViewHolder(viewModel, view)
    }
}
