/*
 * Hosts the bookmark list and shares BookViewModel with the activity through Koin's
 * sharedViewModel. When the view is created, it asks the view model to load the bookmarked pages
 * and observes bookmarkedPages with BookmarkListObserver. The search field also drives the view
 * model: typed text runs findBookmarkedPages in a coroutine, and the other two watcher callbacks
 * reload the full list.
 */
package app.ui.bookcontent.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.book.viewmodel.BookViewModel
import app.ui.util.addSearchWatcher
import app.ui.util.setClearButton
import com.ketabonline.R
import kotlinx.android.synthetic.main.fragment_bookmarks.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BookmarksFragment : Fragment() {

    val viewModel by sharedViewModel<BookViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bookmarks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loadBookmarkedPages()
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed, even
        // if the fragment lives on.
        viewModel.bookmarkedPages.observe(viewLifecycleOwner, BookmarkListObserver(this))
        context?.apply {

            val searchDrawable = ContextCompat.getDrawable(this, R.drawable.ic_search_black_24dp)
            val clearDrawable = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp)
            // The clear button is attached only when the close drawable resolves; a missing search
            // icon is passed on as a null hint.
            clearDrawable?.let {
                et_search.setClearButton(it,
                    hint = searchDrawable,
                    onStartClick = {})
            }
        }
        et_search.addSearchWatcher({
            // Runs on the view model's scope, so the search outlives the fragment's view and ends
            // only when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.findBookmarkedPages(it)
            }
        }, {
            // Both remaining callbacks drop the filter by loading every bookmarked page again.
            viewModel.loadBookmarkedPages()
        }, {
            viewModel.loadBookmarkedPages()
        })

    }
}
