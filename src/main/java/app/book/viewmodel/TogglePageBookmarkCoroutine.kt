/*
 * Flips the current page's bookmark: the stored flag for the page id decides the new state, which
 * is written to the page, the store, isBookmarked, the progress record and isLoadingIndex.
 */
package app.book.viewmodel

class TogglePageBookmarkCoroutine(
    private val viewModel: BookViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Returns early when there is no current index, no page at that index, or no page id.
        val currentIndex = viewModel.currentPageIndex.value ?: return
        val page = viewModel.getPageAt(currentIndex) ?: return
        val pageId = page.id?.toLong() ?: return

        // A missing record and one with bookmarked false both count as unbookmarked.
        val currentBookmark =
            viewModel.bookInteractions.isPageBookmarked(pageId)?.takeIf { it.bookmarked }
        if (currentBookmark != null) {
            page.bookmarked = false
            viewModel.bookInteractions.setPageBookmarked(pageId, false)
            viewModel.isBookmarked.value=false
            viewModel.updateProgress(viewModel.getCurrentBookId(), pageId, false)
            viewModel.isLoadingIndex.value = false
        } else {
            page.bookmarked = true
            viewModel.bookInteractions.setPageBookmarked(pageId, true)
            viewModel.isBookmarked.value=true
            viewModel.updateProgress(viewModel.getCurrentBookId(), pageId, true)
            viewModel.isLoadingIndex.value = true
        }
    }
}
