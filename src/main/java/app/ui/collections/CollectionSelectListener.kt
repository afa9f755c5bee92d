/*
 * Stores the tapped collection on the adapter's view model, then rebinds every row so radio states
 * follow it.
 */
package app.ui.collections

import app.reader.model.BookCollection

class CollectionSelectListener(
    private val adapter: CollectionsAdapter
) : (BookCollection) -> Unit {
    override fun invoke(selectedCollection: BookCollection) {
        adapter.viewModel.selectedCollection = selectedCollection
        adapter.notifyDataSetChanged()
    }
}
