/*
 * Stores whether the current page is bookmarked in isLoadingIndex; a missing index, page or page
 * id returns early and leaves it unchanged.
 */
package app.book.viewmodel

class BookmarkStateChecker(
    private val viewModel: BookViewModel
) {
    suspend operator fun invoke() {
        val currentIndex = viewModel.currentPageIndex.value ?: return
        val currentPage = viewModel.getPageAt(currentIndex) ?: return
        val pageId = (currentPage.id ?: return).toLong()
        val book = viewModel.bookInteractions.isPageBookmarked(pageId)?.takeIf { it.bookmarked }
        // True only when a record comes back and its bookmarked flag is set.
        if (book == null) viewModel.isLoadingIndex.value = false else viewModel.isLoadingIndex.value = true
    }
}
