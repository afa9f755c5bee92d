/*
 * Lays out a RecyclerView of authors, either as a flat list or split into year groups that each
 * open with a header row, and supplies section data for fast scrolling. yearCounts holds one
 * author count per group, and getItemViewType, onBindViewHolder and getHeaderIndexPosition2 walk
 * it in key order, adding one row per header, to map a position to a header or to an index in
 * authors. That mapping only holds if authors is ordered group by group in the same year order.
 */
package app.authors.ui

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.author.Author
import app.ui.util.HtmlParserImpl
import com.ketabonline.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AuthorsAdapter(val authors: ArrayList<Author>,
                     val authorClickListener: AuthorClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SectionIndexer {
    
    /**
     * Titles returned by getSections; entry i pairs with the start position sectionPositions[i].
     */
    val sectionTitles = ArrayList<String>()
    /**
     * Positions where each section begins, searched by getSectionForPosition.
     */
    val sectionPositions = ArrayList<Int>()
    /**
     * Only its size is read here: a non-zero size switches the adapter to grouped mode with one
     * header row per group.
     */
    val headerPositions = ArrayList<Int>()
    
    /**
     * Maps a year to the number of authors in its group; SparseIntArray keeps keys sorted, which
     * fixes the group order.
     */
    val yearCounts = SparseIntArray()
    
    /**
     * The code also uses AUTHOR + 1, an unnamed value, for the empty placeholder row.
     */
    private interface AuthorViewType {
        companion object {
            const val AUTHOR = 0
            const val HEADER_YEAR = 3
        }
    }
    
    class AuthorVH(view: View, val clickListener: AuthorClickListener) :
        RecyclerView.ViewHolder(view) {
        
        private var parseJob: Job? = null
        
        /**
         * leftMargin is in dp and is scaled by the screen density, so 18 on a density of 2.0 gives
         * 36 px.
         */
        fun bindAuthor(author: Author, leftMargin: Int) {
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            val scale = itemView.resources.displayMetrics.density
            val marginStartDp = (leftMargin * scale).toInt()
            lp.marginStart = marginStartDp
            itemView.layoutParams = lp
            itemView.setOnClickListener { clickListener.onAuthorClick(author) }
            val authorNameTV = itemView.findViewById<TextView>(R.id.tv_authorName)
            authorNameTV.text = author.name.toString()
            
            // The holder is reused across rows, so the previous author's parse is cancelled before
            // it can overwrite this name.
            parseJob?.cancel()
            // The plain name set above stays until the parser emits, then each emitted value
            // replaces the text.
            parseJob = CoroutineScope(Dispatchers.Main).launch {
                author.name.setHtmlParser(HtmlParserImpl())
                author.name.parse(null).collect {
                    authorNameTV.text = it
                }
            }
            itemView.findViewById<TextView>(R.id.tv_bookCount).text =
                itemView.context.getString(R.string.book_count, author.booksCount)
        }
        
        companion object {
            const val DEFAULT_MARGIN = 0
        }
    }
    
    /**
     * Grouped mode adds one row per header; an empty list still reports one row, the placeholder.
     */
    override fun getItemCount(): Int {
        return if (authors.size > 0) {
            
            headerPositions.size + authors.size
        } else 1
    }
    
    override fun getItemViewType(position: Int): Int {
        // Value 1 selects the empty_filter_items layout in onCreateViewHolder.
        if (authors.size <= 0) return AuthorViewType.AUTHOR + 1
        if (headerPositions.size <= 0) return AuthorViewType.AUTHOR
        var headerPos = 0
        var viewType = 0
        for (i in 0 until yearCounts.size()) {
            val year = yearCounts.keyAt(i)
            val count = yearCounts.valueAt(i)
            
            // the group whose header row stands at this position decides it
            if (position == headerPos) return AuthorViewType.AUTHOR + 3
            // headerPos becomes the start of the next group. For example, counts {1300: 4, 1400:
            // 6} give starts 0 and 5.
            headerPos += count + 1
        }
        
        // Every non-header position, including any past the last group, is an author row.
        return viewType
    }
    
    override fun getPositionForSection(sectionIndex: Int): Int {
        return sectionPositions[sectionIndex]
    }
    
    override fun getSectionForPosition(position: Int): Int {
        // Finds the last section that starts at or before position; Kotlin's last throws if none
        // does, so a section must start at or before every queried position.
        return sectionPositions.indexOf(sectionPositions.last { i -> i <= position })
    }
    
    override fun getSections(): Array<Any> {
        return sectionTitles.toArray(sectionTitles.toTypedArray())
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every view type, header and placeholder included, is created as AuthorVH, so this cast
        // holds.
        val authorHolder = holder as AuthorVH
        var isBound = false
        if (authors.size > 0) {
            if (headerPositions.size > 0) {
                if (getItemViewType(position) == AuthorViewType.AUTHOR + 3) {
                    // The header layout's root must be a TextView.
                    val view = authorHolder.itemView as TextView
                    val index = getHeaderIndexPosition2(position)
                    val year = yearCounts.keyAt(index)
                    
                    // A group keyed by year Y is shown as Y-100 to Y-1, so key 1400 reads 1300 to
                    // 1399.
                    view.text = view.context.getString(R.string.header_year_range,
                        year - 100,
                        year - 1)
                    
                    isBound = true
                }
                if (!isBound) {
                    
                    val indentation = AuthorVH.DEFAULT_MARGIN
                    
                    val headerIndex = getHeaderIndexPosition2(position)
                    // Subtracts the headers up to and including this group: with counts {1300: 4,
                    // 1400: 6}, position 6 lies in group 1 and gives 6 - 2 = 4, the first author
                    // after group 0's four.
                    val dataIndex = position - (headerIndex + 1)
                    val author = authors[dataIndex]
                    
                    authorHolder.bindAuthor(author, indentation)
                    
                }
                // Marks grouped rows as handled so the flat-list branch below never runs for them.
                isBound = true
            }
            
            if (!isBound) {
                // Flat list: positions match authors indices one to one, and rows get an 18 dp
                // indent.
                authorHolder.bindAuthor(authors[authorHolder.adapterPosition], 18)
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            AuthorViewType.AUTHOR + 3 -> R.layout.authors_list_header
            AuthorViewType.AUTHOR -> R.layout.authors_list_item
            else -> R.layout.empty_filter_items
        }
        val view = inflater.inflate(layout, parent, false)
        return AuthorVH(view, authorClickListener)
    }
    
    /**
     * Returns the index of the group whose header and authors span itemPosition, adding count + 1
     * per group; with {1300: 4, 1400: 6}, positions 0 to 4 give 0 and 5 to 11 give 1. Positions
     * past every group, or an empty yearCounts, give 0.
     */
    private fun getHeaderIndexPosition2(itemPosition: Int): Int {
        var headerIndexPosition = 0
        val size = yearCounts.size()
        if (size > 0) {
            var sumAnnualBooks = 0
            for (i in 0 until size) {
                val year = yearCounts.keyAt(i)
                sumAnnualBooks += yearCounts.valueAt(i) + 1
                if (itemPosition < sumAnnualBooks) {
                    return yearCounts.indexOfKey(year)
                }
                
            }
        }
        
        return headerIndexPosition
        
    }
    
    interface AuthorClickListener {
        fun onAuthorClick(author: Author)
    }
}
