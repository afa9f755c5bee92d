/*
 * Runs a category name search for the given query and writes the result into the view model's
 * categories LiveData, where the fragment's CategoriesObserver shows it. The search goes straight
 * to the data source with 0, the fragment's library flag (false when absent), ORDER sorting and
 * the current language.
 */
package app.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.reader.model.category.CategoryList
import app.reader.model.category.CategoryOrder
import kotlinx.coroutines.launch

class CategorySearchHandler (private val fragment: CategoriesFragment) : (String) -> Unit {
    override fun invoke(searchQuery: String) {
        val viewModel = fragment.getViewModel()
        val isUserLibrary = fragment.arguments?.getBoolean("arg is user library") ?: false
        // Launched in viewModelScope, so a pending search is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            when (val result = viewModel.useCases.getCategoriesByName.categoryRepository.dataSource.getCategoriesByName(
                    searchQuery,
                    0,
                    isUserLibrary,
                    CategoryOrder.ORDER,
                    viewModel.currentLanguageProvider.getLanguage()
            )) {
                is Result.Success -> {
                    (viewModel.categories as MutableLiveData<CategoryList>).value = result.content
                }
                is Result.Failure -> {
                    // A failed search only prints the stack trace, and the list keeps its previous
                    // contents.
                    result.exception.printStackTrace()
                }
            }

        }
    }
}
