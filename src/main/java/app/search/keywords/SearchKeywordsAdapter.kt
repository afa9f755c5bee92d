/*
 * Binds saved search keywords to a RecyclerView, with a single placeholder row when the list is
 * empty. View type, item count and binding all test the same backing list. An empty list therefore
 * yields one unbound row using the empty layout. Each keyword row shows its text, its result count
 * and a summary of its category and author filters. A tap hands the keyword to the supplied click
 * listener.
 */
package app.search.keywords

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.reader.model.FilterScope
import app.reader.model.SearchKeyword
import com.ketabonline.R

class SearchKeywordsAdapter(
    private val context: Context,
    private val list: ArrayList<SearchKeyword>,
    private val onItemClickListener: KeywordClickListener
) : Adapter<ViewHolder>() {

  companion object {
    private const val VIEW_TYPE_EMPTY = 0
    private const val VIEW_TYPE_ITEM = 1
  }

  /** The shown keywords, under the name DeleteSearchObserver removes from. */
  @JvmField
  val keywords: ArrayList<SearchKeyword> = list

  interface KeywordClickListener {
    fun onKeywordClick(searchKeyword: SearchKeyword)
  }

  class KeywordViewHolder(view: View) : ViewHolder(view) {

    private fun bindText(context: Context, keyword: SearchKeyword) {
      itemView.findViewById<TextView>(R.id.tv_keyword).text = keyword.text
      // booksCount is passed twice: once to choose the plural form and once as the format
      // argument.
      itemView.findViewById<TextView>(R.id.tv_count).text =
          context.resources.getQuantityString(R.plurals.result_count, keyword.booksCount, keyword.booksCount)

      // Filters with CATEGORIES scope are counted: 3 gives the plural text for 3, and 0 gives the
      // all-categories text. Authors are counted the same way, and the two parts are joined with a
      // comma.
      keyword
          .filter
          .count {
            it.filterScope == FilterScope.CATEGORIES
          }
          .let {
            if (it > 0) context.resources.getQuantityString(R.plurals.selected_categories_count, it, it)
            else context.getString(R.string.all_categories)
          }
          .let { categoryCount ->
            keyword
                .filter
                .count {
                  it.filterScope == FilterScope.AUTHORS
                }
                .let {
                  if (it > 0) context.resources.getQuantityString(R.plurals.selected_authors_count, it, it)
                  else context.getString(R.string.all_authors)
                }
                .let {
                  itemView.findViewById<TextView>(R.id.tv_info).text = "$categoryCount, $it"
                }
          }
    }

    fun bind(context: Context, searchKeyword: SearchKeyword, onClickListener: KeywordClickListener) {
      bindText(context, searchKeyword)
      // The lambda captures this keyword, and each rebind replaces it. A recycled row therefore
      // reports the item it currently shows.
      itemView.setOnClickListener { onClickListener.onKeywordClick(searchKeyword) }
    }
  }

  /**
   * Every position gets the same type: item when the list has entries, empty otherwise.
   */
  override fun getItemViewType(position: Int): Int {
    return list
        .takeIf { it.isNotEmpty() }
        ?.let { VIEW_TYPE_ITEM }
        ?: run { VIEW_TYPE_EMPTY }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return LayoutInflater
        .from(parent.context)
        .inflate(
            when (viewType) {
              VIEW_TYPE_EMPTY -> R.layout.empty_filter_items
              else -> R.layout.search_saved_results_item
            },
            parent,
            false
        )
        .let {
          // Both layouts get a KeywordViewHolder, but the empty one is never bound, so its layout
          // is never searched for the keyword views.
          KeywordViewHolder(it)
        }
  }

  /**
   * An empty list still reports 1, so the placeholder row appears; 5 keywords give 5.
   */
  override fun getItemCount(): Int = list.takeIf { it.isNotEmpty() }?.size ?: 1

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    (holder as KeywordViewHolder)
        .also {
          // The placeholder row is skipped here, since position 0 would be out of bounds in an
          // empty list.
          if (list.isNotEmpty()) it.bind(context, list[position], onItemClickListener)
        }
  }
}
