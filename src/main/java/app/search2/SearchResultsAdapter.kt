/*
 * Shows search results in a RecyclerView, mapping each row's ViewType ordinal to a layout whose
 * root must be a TextView. Normal rows show their title and get a click listener bound to the view
 * model. Header rows show a start icon and a string resource. An empty list still yields one row
 * in the empty layout, so the screen shows a placeholder instead of nothing.
 */
package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ketabonline.R

class SearchResultsAdapter(
    private val items: List<SearchResult>,
    private val viewModel: SearchViewModel
) : RecyclerView.Adapter<SearchResultsAdapter.ItemViewHolder>() {
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) ViewType.TYPE_EMPTY.ordinal
        else items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (items.isEmpty()) return
        val searchResult = items[position]
        val textView = holder.itemView as TextView
        if (searchResult.viewType == ViewType.TYPE_NORMAL) {
            holder.itemView.setOnClickListener(SearchResultClickListener(viewModel, searchResult))
            textView.text = searchResult.title ?: " - "
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                searchResult.icon ?: 0, 0, 0, 0
            )
            // A null textResId sets null text, while an id that fails to resolve falls back to " -
            // ".
            textView.text = try {
                searchResult.textResId?.let { textView.resources.getString(it) }
            } catch (e: Exception) {
                " - "
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(
            inflater.inflate(
                when (ViewType.values()[viewType]) {
                    ViewType.TYPE_HEADER -> R.layout.search_results_header_item
                    ViewType.TYPE_NORMAL -> R.layout.search_results_item
                    ViewType.TYPE_EMPTY -> R.layout.empty_filter_items
                }, parent, false
            )
        )
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
