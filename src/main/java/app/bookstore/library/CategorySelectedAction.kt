/*
 * Resolves a picked id to a category from an already loaded list and stores it as the view model's
 * selected category.
 */
package app.bookstore.library

import app.data.Result
import app.reader.model.category.Category
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class CategorySelectedAction(private val categoriesResult: Result.Success<List<Category>>, private val viewModel: BookstoreViewModel) : Function1<Long, Unit> {
    override fun invoke(id: Long) {
        val selected = categoriesResult.content.firstOrNull { it.id == id.toInt() }
        // An id with no match leaves the selection unchanged.
        if (selected != null) {
            viewModel.selectedCategory.value = selected
        }
    }
}
