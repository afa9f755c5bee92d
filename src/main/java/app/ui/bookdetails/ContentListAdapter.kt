/*
 * Lists a book's index entries as numbered rows. It shows at most five rows while expandState is
 * VIEW_MORE and all rows once it is VIEW_LESS.
 */
package app.ui.bookdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.IndexItem
import com.ketabonline.R
import kotlinx.android.synthetic.main.book_details_content_list_item.view.*

class ContentListAdapter(
    private val viewModel: BookDetailsViewModel,
    private val contents: List<IndexItem>
) :
    RecyclerView.Adapter<ContentListAdapter.ContentViewHolder>() {

    // Changing this field does not refresh the list by itself, so whoever flips it must also
    // notify the adapter.
    @JvmField
    var expandState: ContentExpandState = ContentExpandState.VIEW_MORE

    // Example: 12 entries show 5 rows under VIEW_MORE and 12 under VIEW_LESS; 3 entries show 3
    // rows in either state.
    override fun getItemCount(): Int = if (expandState == ContentExpandState.VIEW_LESS || contents.size < 5)
        contents.size else 5

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        contents[holder.adapterPosition].let { content ->
            holder.itemView.apply {
                // An empty listener marks the row clickable while doing nothing when it is tapped.
                setOnClickListener { }
                // Numbering is 1-based: adapterPosition 0 is shown as item 1 in the
                // book_content_item format.
                tv_content.text =
                    context.getString(
                        R.string.book_content_item,
                        holder.adapterPosition.plus(1),
                        content.title
                    )

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        ContentViewHolder(
            viewModel,
            LayoutInflater.from(parent.context).inflate(
                R.layout.book_details_content_list_item,
                parent,
                false
            )
        )

    class ContentViewHolder(viewModel: BookDetailsViewModel, view: View) :
        RecyclerView.ViewHolder(view) {
        companion object {
            const val VIEW_TYPE = 0x00
        }
    }
}
