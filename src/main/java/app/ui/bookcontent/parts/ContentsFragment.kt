/*
 * Shows the book's table of contents as an expandable tree and shares BookViewModel with the
 * activity. When the view is created, it loads the index, wires the search field to
 * searchBookIndex or a full reload, and gives the list a vertical LinearLayoutManager. It then
 * observes bookIndexTree through PartsListObserver, which gets the list and this fragment.
 * addChildren and createItem turn NestedIndexItem trees into Groupie groups of ContentChildItem
 * rows.
 */
package app.ui.bookcontent.parts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.viewmodel.BookViewModel
import app.ui.util.addSearchWatcher
import app.ui.util.setClearButton
import com.ketabonline.R
import com.xwray.groupie.ExpandableGroup
import kotlinx.android.synthetic.main.fragment_content.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContentsFragment : Fragment() {

    val viewModel by sharedViewModel<BookViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_content, container, false)
    }

    /**
     * Recursive: an entry with children becomes a collapsed group headed by its own row, and a
     * leaf is added directly. For A(B(C), D), A's group holds B's group, which holds C, and then
     * D.
     */
    fun addChildren(children: List<NestedIndexItem>, expandableGroup: ExpandableGroup) {
        children.forEach { childItem ->
            if (childItem.children.isNotEmpty()) {
                // The false argument starts the group collapsed, so nested entries stay hidden
                // until the icon is used.
                ExpandableGroup(
                    createItem(childItem, true),
                    false
                ).apply {
                    expandableGroup.add(this)
                    addChildren(childItem.children, this)
                }
            } else {
                expandableGroup.add(createItem(childItem, false))
            }
        }
    }

    /**
     * Each row's click resets the view model's selection to that entry's pageId.
     */
    fun createItem(item: NestedIndexItem, hasChildren: Boolean): ContentChildItem {
        return ContentChildItem(
            title = item.title,
            pageNumber = item.pageNumber,
            pageId = item.pageId,
            hasChildren = hasChildren,
            partName = item.partName,
            level = item.level,
            itemClickListener = {
                viewModel.resetSelection(item.pageId)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The index is requested before observing; the result reaches the list through
        // bookIndexTree.
        viewModel.loadBookIndex()

        context?.apply {

            val searchDrawable = ContextCompat.getDrawable(this, R.drawable.ic_search_black_24dp)
            val clearDrawable = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp)
            clearDrawable?.let {
                et_search.setClearButton(
                    it,
                    hint = searchDrawable,
                    onStartClick = {})
            }
        }
        et_search.addSearchWatcher({
            viewModel.viewModelScope.launch {
                viewModel.searchBookIndex(it)
            }
        }, {
            // Both of these callbacks clear the filter by loading the whole index again.
            viewModel.loadBookIndex()
        }, {
            viewModel.loadBookIndex()
        })

        rv_bookContent.apply {
            layoutManager = LinearLayoutManager(context)
        }
        // The observer is tied to the view lifecycle, so tree updates stop once the view is
        // destroyed.
        viewModel.bookIndexTree.observe(viewLifecycleOwner, PartsListObserver(rv_bookContent, this))
    }
}
