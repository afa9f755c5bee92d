/*
 * A callback that redraws the fragment's book details from the wrapped book only when the favorite
 * check returns false; true does nothing.
 */
package app.ui.bookdetails

import app.api.model.BookWrapper

class FavoriteCheckHandler(private val fragment: BookDetailsFragment, private val bookProvider: BookWrapper) :
    (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) {
        if (!favorite) {
            fragment.showBookDetails(bookProvider.book)
        }
    }
}
