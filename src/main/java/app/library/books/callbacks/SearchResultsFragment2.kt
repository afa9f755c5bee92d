/*
 * A fragment that shows search results in a RecyclerView, driven by a SearchViewModel that Koin
 * shares through the activity. onViewCreated connects each LiveData in the view model to an
 * observer that fills or updates the list and the progress bar. scrollListener asks for the next
 * page of books once the user has scrolled far enough. Helper classes reach the view model through
 * getViewModel and check which kind of page this is through hasPageType.
 */
package app.library.books.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.search2.SearchViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchResultsFragment2 : Fragment() {

    /**
     * The view model is resolved on the first getViewModel call, so the fragment must already be
     * attached to its activity at that point.
     */
    private val viewModel: Lazy<SearchViewModel> = sharedViewModel<SearchViewModel>()

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (recyclerView.layoutManager)?.apply {
                // Only a LinearLayoutManager, which includes GridLayoutManager, gives a value
                // here. Any other layout manager gives null, and then scrolling never triggers
                // paging.
                val linearLayoutManager = if (this is LinearLayoutManager) this
                else if (this is GridLayoutManager) this
                else null

                linearLayoutManager?.apply {
                    val searchViewModel = getViewModel()
                    val lastVisiblePosition = this.findLastVisibleItemPosition()
                    // Request the next page only while nothing is loading and the list is scrolled past half of the current page
                    if (searchViewModel.isLoading.value?.takeIf { it } == null) {
                        searchViewModel.bookMeta?.takeIf {
                            // Example: with from=20 and perPage=20, lastVisiblePosition must be
                            // above 30. If currentPage is 2 of lastPage 5 and to=40 is below
                            // total=95, page 3 is loaded.
                            it.currentPage < it.lastPage &&
                                    lastVisiblePosition > it.perPage / 2 + it.from &&
                                    it.to < it.total
                        }?.let { meta ->
                            val nextPage = meta.currentPage + 1
                            // The load runs in the view model's scope, so it does not depend on
                            // this fragment's view lifecycle.
                            searchViewModel.viewModelScope.launch {
                                searchViewModel.loadMoreBooks(nextPage)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when there are no arguments, when ARG_TYPE is missing, or when its value is
     * not the name of a PageType. Invalid names are printed as a stack trace.
     */
    fun hasPageType(pageType: PageType): Boolean {
        return arguments?.getString("ARG_TYPE")?.let {
            try {
                PageType.valueOf(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.let {
            it == pageType
        } == true
    }

    fun getViewModel(): SearchViewModel {
        return viewModel.value
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                com.ketabonline.R.layout.search_results_page,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loadingProgress: ContentLoadingProgressBar? = view.findViewById(R.id.loadingProgress)
        val resultsList: RecyclerView = view.findViewById(R.id.rv_results)
        (resultsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        loadingProgress?.hide()
        resultsList.adapter = null
        // Every observer is bound to viewLifecycleOwner. Each one stops when the view is destroyed
        // and is registered again on the next onViewCreated.
        getViewModel().searchItems.observe(viewLifecycleOwner, ListRefreshObserver(this))
        getViewModel().authorResults.observe(
                viewLifecycleOwner,
                AuthorsObserver(this, resultsList, loadingProgress)
        )
        getViewModel().searchState.observe(viewLifecycleOwner, BookOpenObserver(this))
        getViewModel().bookResults.observe(
                viewLifecycleOwner,
                BookContentObserver(this, resultsList, loadingProgress)
        )
        getViewModel().booksPage.observe(
                viewLifecycleOwner, BookTitlesObserver(this, resultsList, loadingProgress)
        )
        getViewModel().currentBooks.observe(viewLifecycleOwner,
                BookTitlesUpdateObserver(this, resultsList))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * hasPageType matches these constants by their exact name against the ARG_TYPE argument.
     */
    enum class PageType {
        BOOK_TITLES, BOOK_CONTENT, AUTHORS
    }
}
