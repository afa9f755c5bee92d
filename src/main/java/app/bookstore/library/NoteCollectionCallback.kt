/*
 * Adapts a picked BookCollection to the view model's onCollectionSelected callback, passing its
 * title and a UserCollection built from its id. Nothing happens when that callback is null.
 */
package app.bookstore.library

import app.books.UserCollection
import app.reader.model.BookCollection
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class NoteCollectionCallback(
    private val viewModel: BookstoreViewModel
) : (BookCollection) -> Unit{
    override fun invoke(collection: BookCollection) {
        viewModel.onCollectionSelected?.invoke(
            collection.title,
            UserCollection(collection.id)
        )

    }
}
