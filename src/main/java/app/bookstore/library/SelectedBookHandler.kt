/*
 * Sets the given Book as the view model's openBook value, which notifies its observers.
 */
package app.bookstore.library

import app.reader.model.Book
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class SelectedBookHandler(private val viewModel: BookstoreViewModel) :(Book)->Unit {
     override operator fun invoke(book: Book) {
        viewModel.openBook.value = book
    }
}
