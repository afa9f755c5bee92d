/*
 * Shows filter entries as checkbox rows and keeps each row in step with the selection list held in
 * the shared FilterViewModel. Before a row reads its checked state, binding brings a parent entry
 * into line with its sub entries, so the adapter itself writes to selectedItems during binding.
 * Rows without sub entries get checked-change and touch listeners that share one boolean holder.
 * Rows with sub entries get a click listener and a visible arrow instead.
 */
package app.search.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.formatNumber
import com.ketabonline.R
import kotlin.jvm.internal.Ref

class FilterAdapter(
    val items: ArrayList<FilterItem>,
    val filterViewModel: FilterViewModel
) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Set item views based on your views and data model
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        val ctvAuthorBooksCount = holder.itemView.findViewById<CheckedTextView>(R.id.ctv_authorBooksCount)
        /**
         * This first value reflects the selection before the parent is reconciled below; it is set
         * again after the checkbox so that both views show the reconciled state.
         */
        ctvAuthorBooksCount.isChecked = filterViewModel.isSelected(item)
        val booksCount = item.count
        if (booksCount == null) {
            // keep the space of the count view when there is no count
            ctvAuthorBooksCount.visibility = View.INVISIBLE
        } else {
            ctvAuthorBooksCount.visibility = View.VISIBLE
            ctvAuthorBooksCount.text = formatNumber(booksCount)
        }

        val cbItem = holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_item)
        val context = cbItem.context

        /**
         * Only direct sub entries are counted; deeper levels are not looked at here.
         */
        var selectedItemsCount = 0
        item.subItems.forEach { searchFilterItem ->
            if (filterViewModel.selectedItems.contains(searchFilterItem)) {
                selectedItemsCount++
            }
        }

        // keep the parent's selection in sync with its sub items. auto add or remove it
        if (filterViewModel.selectedItems.contains(item)) {
            if (item.subItems.size > selectedItemsCount) {
                filterViewModel.selectedItems.remove(item)
            }
        } else {
            // The size > 0 test stops an entry with no sub entries from being auto-added, because
            // 0 == 0 would otherwise mark every leaf as selected.
            if (item.subItems.size > 0 && item.subItems.size == selectedItemsCount) {
                filterViewModel.selectedItems.add(item)
            }
        }

        var checkboxIcon = R.drawable.ic_check_box_selector

        // check if it has selected sub items of course if exist
        if (selectedItemsCount in 1..<item.subItems.size) {
            // For example, with 3 sub entries, 1 or 2 selected gives the partial icon, while 0 or
            // 3 keep the normal selector.
            checkboxIcon = R.drawable.ic_checked_partial
        }

        cbItem.buttonDrawable = ContextCompat.getDrawable(context, checkboxIcon)
        cbItem.isChecked = filterViewModel.isSelected(item)
        ctvAuthorBooksCount.isChecked = cbItem.isChecked

        /**
         * A new holder is made on every bind and handed to both leaf listeners, so a reused row
         * never shares its flag with an earlier entry.
         */
        val userInput = Ref.BooleanRef()

        // no sub items
        if (item.subItems.isEmpty()) {

            // Rows are reused for both leaf and parent entries, so the listener of the other kind
            // is cleared before the new one is attached.
            cbItem.setOnClickListener(null)
            cbItem.setOnCheckedChangeListener(
                FilterCheckedListener(
                    item.subItems,
                    userInput,
                    ctvAuthorBooksCount,
                    filterViewModel,
                    item
                )
            )

            cbItem.setOnTouchListener(FilterTouchListener(userInput))

            // no arrow
            holder.itemView.findViewById<ImageView>(R.id.iv_itemArrow).visibility = View.GONE

        } else {
            cbItem.setOnCheckedChangeListener(null)
            cbItem.setOnTouchListener(null)
            cbItem.setOnClickListener(FilterItemClickListener(filterViewModel, item))
            // arrow
            holder.itemView.findViewById<ImageView>(R.id.iv_itemArrow).visibility = View.VISIBLE
        }

        // populate check item
        cbItem.text = item.content
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        val filterCheckItem = LayoutInflater.from(parent.context).inflate(
            R.layout.search_filter_check_item,
            parent,
            false
        )

        return ViewHolder(filterCheckItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
