/*
 * Renders one search hit from inside a book as a Groupie row that shows highlighted page text and
 * its page number. bind highlights the keyword in the HTML, then starts a main-thread coroutine
 * that passes it to processPageContent with a HighlightAction on the text view. The job is kept in
 * contentJob so that a rebind or an unbind cancels it.
 */
package app.library.books.callbacks

import android.view.View
import app.reader.model.HtmlContainer
import app.ui.binding.SearchResultsBookContentItemBinding
import app.ui.util.highlightKeyword
import com.ketabonline.R
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.xwray.groupie.viewbinding.GroupieViewHolder

class SearchContentItem(
    val keyword: String,
    val content: HtmlContainer,
    val pageNumber: String,
    @JvmField
    val pageId: Long?,
    @JvmField
    val onPageClick: (Long) -> Unit
) : BindableItem<SearchResultsBookContentItemBinding>() {

    private var contentJob: Job? = null

    override fun getLayout(): Int {
        return R.layout.search_results_book_content_item
    }

    override fun bind(viewBinding: SearchResultsBookContentItemBinding, position: Int) {
        val highlightAction = HighlightAction(viewBinding.tvPageContent)
        val list = ArrayList<Int>()
        val html = highlightKeyword(content.htmlString, keyword)
        // Cancels the job from an earlier bind so that only the latest job can write into the text
        // view.
        contentJob?.cancel()
        contentJob = CoroutineScope(Dispatchers.Main).launch {
            processPageContent(
                content = html,
                positions = list,
                callback = highlightAction
            )
        }
        viewBinding.tvPageNumber.text = pageNumber
        viewBinding.root.setOnClickListener(PositionClickListener(this))
    }

    override fun unbind(viewHolder: GroupieViewHolder<SearchResultsBookContentItemBinding>) {
        // The coroutine scope is not tied to any lifecycle, so this cancel is what stops the job
        // once the row is unbound.
        contentJob?.cancel()
        contentJob = null
        super.unbind(viewHolder)
    }

    override fun initializeViewBinding(view: View): SearchResultsBookContentItemBinding {
        return SearchResultsBookContentItemBinding.bind(view)
    }
}
