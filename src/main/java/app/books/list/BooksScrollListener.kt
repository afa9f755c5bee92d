/*
 * Requests the next page of books while the user scrolls, except when the current filter is
 * SortedBooks. It compares the last visible position with the view model's loaded page data; if no
 * load is running and more items remain, it advances currentPage and calls loadBooksList2.
 */
package app.books.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.books.SortedBooks

class BooksScrollListener(
        private val fragment: BooksFragment,
        private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView1: RecyclerView, dx: Int, dy: Int) {
        if (fragment.viewModel.currentFilter is SortedBooks) return

        val layoutManager = recyclerView.layoutManager ?: return

        val lastVisibleItemPosition =
                (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?:
                (layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition() ?: return

        val pagination = fragment.viewModel.loadedPage ?: return

        fun shouldFetch(): Boolean {
            val viewModel = fragment.viewModel
            // True only when isLoading holds false; a null value also blocks fetching.
            val isLoading = viewModel.isLoading.value == false
            val notAllLoaded = viewModel.booksState.value?.itemCount ?: 0 < pagination.total
            val notLastPage = pagination.currentPage < pagination.lastPage
            // Fetches once the last visible position passes the middle of the loaded page and the
            // page does not end at total. For example, with from 20 and perPage 10, the position
            // must exceed 25.
            val visibleReached = ((lastVisibleItemPosition > (pagination.from + (pagination.perPage / 2)))
                    && pagination.to < pagination.total)
            return isLoading && notAllLoaded && notLastPage && visibleReached
        }

        if (!shouldFetch()) return

        fragment.viewModel.currentPage = pagination.currentPage + 1
        fragment.viewModel.loadBooksList2(networkLoad = false)
    }
}
