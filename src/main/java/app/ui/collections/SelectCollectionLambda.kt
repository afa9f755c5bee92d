/*
 * Callback for a chosen collection. It reads the fragment's view model at call time and runs
 * selectCollectionCoroutine in that view model's scope, so a cleared view model cancels it.
 */
package app.ui.collections

import androidx.lifecycle.viewModelScope
import app.reader.model.BookCollection
import kotlinx.coroutines.launch

class SelectCollectionLambda(val fragment: CollectionsFragment) :
    (BookCollection) -> Unit {
    override fun invoke(collection: BookCollection) {
        val viewModel = fragment.myCollectionsViewModel
        viewModel.viewModelScope.launch {
            viewModel.selectCollectionCoroutine(collection)
        }
    }
}
