/*
 * Holds screen state as LiveData and loads a category list through the data source reached from
 * useCases, passing the language from currentLanguageProvider. getCategories sets isLoading,
 * publishes a successful result to categories, then clears isLoading; some properties are getters
 * returning other properties' LiveData objects.
 */
package app.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.books.AllBooks
import app.data.Result
import app.interactions.CategoryInteractions
import app.language.usecase.GetLanguageUseCase
import app.reader.model.category.Category
import app.reader.model.category.CategoryList
import app.reader.model.category.CategoryOrder
import app.sync.BaseViewModel
import kotlinx.coroutines.launch

class CategoriesViewModel(
    val useCases: CategoryInteractions,
    val currentLanguageProvider: GetLanguageUseCase
) : BaseViewModel() {
    val isLoading = MutableLiveData(false)
    val categories = MutableLiveData<CategoryList>()
    val isEmpty = MutableLiveData<Boolean>()
    val sortOptions = MutableLiveData<Category>()
    /**
     * selectedCategory returns the sortOptions object itself, so both names share values;
     * showAllBooks and viewAllRequested likewise both return isEmpty.
     */
    val selectedCategory get() = sortOptions
    val showAllBooks get() = isEmpty
    val viewAllRequested get() = isEmpty
    val pageInserter = MutableLiveData<Int?>()
    /**
     * Setting null clears whatever Int pageInserter holds.
     */
    fun clearErrorMessage() { pageInserter.value = null }

    fun getCategories(isRemoteSource: Boolean?, order: CategoryOrder) {
        viewModelScope.launch {
            isLoading.value = true
            // A null isRemoteSource counts as false through the == true check; on Failure
            // categories keeps its previous value.
            when (val res = useCases.getCategories.categoryRepository.dataSource.loadCategories(
                AllBooks(isRemoteSource == true),
                order,
                currentLanguageProvider.getLanguage()
            )) {
                is Result.Success -> categories.value = res.content
                is Result.Failure -> res.exception.printStackTrace()
            }
            // Runs after either branch, so loading ends on success and failure alike.
            isLoading.value = false
        }
    }
}
