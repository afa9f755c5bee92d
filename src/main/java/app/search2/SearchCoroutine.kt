/*
 * Runs one search and builds the flat list of rows the results screen shows. It records the
 * trimmed query and raises the loading flag. It then adds a book header plus one row per text
 * emitted by each matching book's parsed title, gathered through MappedCollector into
 * ResultCollector. Outside contents mode the view model appends author matches. In contents mode,
 * library content is searched on the normalized query and, on success, a content header and one
 * row per book are added. The list is published only on first load, and loading is cleared.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.search2

import app.data.Result
import app.reader.model.HtmlContainer
import app.search.filter.FilterItem
import app.ui.util.normalizeArabic
import com.ketabonline.R
import kotlinx.coroutines.flow.FlowCollector

class SearchCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val filters: List<FilterItem>,
) {
    suspend fun run() {
        viewModel.lastKeyword.value = query.trim()
        viewModel.isLoading.value = true

        val items = arrayListOf<SearchResult>()

        viewModel.tabItems = filters

        // Book search uses the trimmed keyword stored above, while the author and content searches
        // below use the untrimmed query.
        val booksList = viewModel.loadBooks(
            viewModel.lastKeyword.value ?: "", viewModel.getSearchMode()
        )
        booksList?.data?.run {
            // The header is added only when at least one book matched.
            if (isNotEmpty())
                items.add(
                    SearchResult(
                        viewType = ViewType.TYPE_HEADER,
                        textResId = R.string.book_title,
                        icon = R.drawable.ic_search_in_books
                    )
                )
            for (book in this) {
                book.title.parse()
                    .collect(MappedCollector(ResultCollector(items), book))
            }
        }


        if (!viewModel.isContentsMode()) {
            viewModel.getAuthorsByName(query, items)
        } else {
            viewModel.searchInteractions.searchPages.bookRepository.roomBookDataSource
                .searchLibraryContent(query.normalizeArabic())
                .let {
                    when (it) {
                        is Result.Success -> {
                            items.add(
                                SearchResult(
                                    viewType = ViewType.TYPE_HEADER,
                                    textResId = R.string.book_content,
                                    icon = R.drawable.ic_search_in_books
                                )
                            )
                            // The raw content results are also exposed on bookResults for other
                            // observers.
                            viewModel.bookResults.value = it.content
                            items.addAll(it.content.map { book ->
                                SearchResult(
                                    title = book.title.toString(),
                                    viewType = ViewType.TYPE_NORMAL,
                                    contentId = book.id.toInt(),
                                    contentType = ContentType.BOOK
                                )

                            })
                        }
                        is Result.Failure -> {
                        }
                        else -> {
                        }
                    }
                }
        }

        // When isFirstLoad is false, null is published instead of the list.
        viewModel.searchItems.value = items.takeIf { viewModel.isFirstLoad }

        viewModel.isLoading.value = false
    }

    class ResultCollector(private val items: ArrayList<SearchResult>) :
        FlowCollector<SearchResult> {
        override suspend fun emit(value: SearchResult) {
            items.add(value)
        }
    }
}
