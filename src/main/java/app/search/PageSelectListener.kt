/*
 * Result-click callback: stores the page id and the current search keyword in the shared
 * BookViewModel for the reader.
 */
package app.search

class PageSelectListener(private val fragment: BookSearchFragment) : (Long) -> Unit {
    override fun invoke(pageId: Long) {
        val pageIdPosition = BookSearchFragment.INITIAL_PAGE
        val bookViewModel = fragment.sharedViewModel
        val keyword = fragment.searchViewModel.keywordInput.value

        bookViewModel.selectedPageId.value = pageId
        bookViewModel.selectedPartName.value = keyword
    }
}
