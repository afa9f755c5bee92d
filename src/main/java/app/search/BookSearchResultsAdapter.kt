/*
 * Lists the pages that match a search, one row per page, and falls back to one placeholder row
 * when there are none. Each row shows its part and page number and the page text with the keyword
 * highlighted. That text is parsed from HTML in a coroutine tied to the row's holder. The fragment
 * appends more pages to resultPages and then calls notifyDataSetChanged.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.HtmlContainer
import app.reader.model.Page
import app.reader.model.Part
import app.ui.util.HtmlParserImpl
import app.ui.util.formatVolumeNumber
import app.ui.util.highlightKeyword
import app.ui.util.highlightLines
import app.ui.util.removeArabicDiacritics
import com.ketabonline.R
import kotlinx.android.synthetic.main.book_search_results_item.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BookSearchResultsAdapter(private val query: String? = null,
                               @JvmField
                               val resultPages: ArrayList<Page>,
                               private var useNormalization: Boolean,
                               private val onPageClick: ((Long) -> Unit)? = null
) : RecyclerView.Adapter<BookSearchResultsAdapter.ResultViewHolder>() {
    /**
     * Type 1 selects the empty_filter_items layout; it is used only when there are no pages.
     */
    override fun getItemViewType(position: Int): Int {
        return if (resultPages.isEmpty()) 1
        else 0
    }

    /**
     * Zero pages gives one placeholder row; five pages give five rows.
     */
    override fun getItemCount(): Int = if (resultPages.isEmpty()) 1 else resultPages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val itemToInflate = when (viewType) {
            0 -> R.layout.book_search_results_item
            1 -> R.layout.empty_filter_items
            else -> R.layout.book_search_results_item
        }
        return LayoutInflater.from(parent.context)
            .inflate(itemToInflate, parent, false)
            .run {
                ResultViewHolder(this@run, onPageClick, query)
            }
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {

        holder.apply {
            // The placeholder row has nothing to bind.
            if (resultPages.isEmpty()) return

            val currentResult = resultPages[position]
            val isLastElement = position == resultPages.size - 1

            holder.itemView.setOnClickListener(SearchResultClickListener(currentResult, holder))

            holder.itemView.tv_pageNumber.text =
                holder.itemView.context.getString(
                    R.string.part_name_pageNumber, currentResult.part.name.formatVolumeNumber(
                        holder.itemView.context
                    ), currentResult.number
                )

            // Try highlighting keywords (using HTML tags)
            var lineCount = arrayListOf<Int>()
            val pageHtmlString = currentResult.content.htmlString
            // With normalization off, the Arabic diacritics are stripped before highlighting; with
            // it on, the HTML is used as is. A null query skips highlighting and parsing.
            val highlighted =
                holder.query?.let { (if (!useNormalization) pageHtmlString.removeArabicDiacritics() else pageHtmlString).highlightKeyword(it) }

            val initial = holder.itemView.tv_pageContent
            // Holders are recycled, so the previous page's parse is cancelled first; otherwise it
            // could overwrite this row's text.
            holder.parseJob?.cancel()
            holder.parseJob = null
            if (highlighted != null) {
                holder.parseJob = CoroutineScope(Dispatchers.Main).launch {
                    HtmlContainer(highlighted).run {
                        setHtmlParser(HtmlParserImpl())
                        // Parsing fills lineCount, and each emitted result replaces the row's text
                        // before the lines are highlighted.
                        parse(lineCount).collect { flowResult ->
                            initial.text = flowResult
                            // Before the first layout pass the TextView has no layout, so the
                            // highlighting waits until after it.
                            if (initial.layout == null)
                                initial.post { initial.highlightLines(lineCount, 2) }
                            else
                                initial.highlightLines(lineCount, 2)
                        }
                    }
                }
            }
            // The last row hides its separator.
            holder.itemView.separator.visibility = if (isLastElement) View.INVISIBLE else View.VISIBLE
        }
    }

    class ResultViewHolder(
        view: View,
        @JvmField
        val onItemClick: ((Long) -> Unit)?,
        val query: String?
    ) : RecyclerView.ViewHolder(view) {
        var parseJob: Job? = null
    }

}

/** The part's title as the results read it. */
private val Part.name: String
    get() = title
