/*
 * Lists a book's parts with a volume-formatted title, a page count and a read button that passes
 * the part to itemClickAction. The button shows only when the part's first page id is present and
 * non-zero. Otherwise it turns invisible but keeps its space. The divider is hidden under the last
 * row.
 */
package app.ui.bookdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Part
import app.ui.util.formatVolumeNumber
import com.ketabonline.R
import kotlinx.android.synthetic.main.book_details_part_read_item.view.*

class PartsAdapter(
    context: Context,
    private val parts: List<Part>,
    private val itemClickAction: (item: Part) -> Unit
) :
    RecyclerView.Adapter<PartsAdapter.PartViewHolder>() {
    override fun getItemCount(): Int = parts.size

    override fun onBindViewHolder(holder: PartViewHolder, position: Int) {
        val part = parts[position]
        // isLast holds only for the final position, for example position 3 of 4 parts.
        val isLast = parts.size - 1 == position
        holder.view.apply {
            tv_partName.text = part.title.formatVolumeNumber(context)
            // The count is the size of pageIds, or null when pageIds is null.
            val pageCountText = context.getString(R.string.page_count, part.pageIds?.size)

            tv_pageCount.text = pageCountText

            var readPartButton: TextView? = null
            // Example: pageIds [0, 5] fail the check because the first id is 0, while [7] passes,
            // and so does an empty list.
            if (part.pageIds?.isNotEmpty() == true && part.pageIds?.first() != 0L) {
                readPartButton = bt_readPart.apply {
                    setOnClickListener { itemClickAction(part) }
                    visibility = View.VISIBLE
                }
            }

            // Both visibility states are set because row views are recycled. INVISIBLE rather than
            // GONE keeps the row's layout the same.
            if (readPartButton == null) {
                bt_readPart.visibility = View.INVISIBLE
            }

            // Hiding the divider on the last row leaves no line under the final part.
            divider.visibility =
                if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolder =
        PartViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.book_details_part_read_item,
                parent,
                false
            )
        )

    class PartViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
