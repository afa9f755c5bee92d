/*
 * Reloads categories with the fragment's stored library flag and sort field, defaulting to ORDER
 * as the first load does, and is passed around as a plain no-argument function.
 */
package app.categories

import app.categories.CategoriesFragment.Companion.parseSortField
import app.reader.model.category.CategoryOrder

class CategoriesSortReloader(private val fragment: CategoriesFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val isUserLibrary = fragment.arguments?.getBoolean("arg is user library")
        val sortField = fragment.arguments?.parseSortField() ?: CategoryOrder.ORDER
        viewModel.getCategories(isUserLibrary, sortField)
    }
}
