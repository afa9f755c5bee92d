/*
 * Turns a selection at a position into a BookActionData. It holds the book's id and language, the
 * position as a Long and the last keyword, and it goes into the shared searchState.
 */
package app.library.books.callbacks

import app.reader.model.Book
import app.search2.SearchViewModel
import app.settings2.BookActionData

class ItemSelectAction(
        private val fragment: SearchResultsFragment2,
        private val item: Book
) : Function1<Number, Unit> {
    override fun invoke(position: Number) {
        fragment.getViewModel().searchState.value = BookActionData(
                item.id, item.language, position.toLong(), fragment.getViewModel().lastKeyword.value
        )
    }
}
