/*
 * Resolves a picked id to an author from an already loaded list and stores it in the view model.
 */
package app.bookstore.library

import app.author.Author
import app.data.Result
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class AuthorSelectedAction(private val authorsResult: Result.Success<List<Author>>, private val viewModel: BookstoreViewModel) : Function1<Long, Unit> {
    override fun invoke(id: Long) {
        val selected = authorsResult.content.firstOrNull { it.id == id.toInt() }
        // Ids with no match leave the current selection unchanged.
        if (selected != null) {
            viewModel.selectedAuthor.value = selected
        }
    }
}
