/*
 * Holds the filter screen's state: the visible scope, the current selection, and the category or
 * author entries loaded for that scope. Entries are fetched with getFilterItems on the IO
 * dispatcher and published to filterItems, with loading set to true before each fetch and to false
 * after it. The selection is a plain list that FilterAdapter also reads and edits while binding.
 * selectedCount is updated only by selectItem and setSelectedRecursive. Any fetch made before
 * initialize2 supplies a list type uses the default AllBooks(false).
 */
package app.search.filter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.author.AuthorSortField
import app.books.AllBooks
import app.books.BooksListType
import app.data.Result
import app.interactions.AuthorInteractions
import app.interactions.CategoryInteractions
import app.language.usecase.GetLanguageUseCase
import app.reader.model.FilterScope
import app.reader.model.category.CategoryOrder
import app.sync.BaseViewModel
import app.ui.util.removeArabicDiacritics
import com.ketabonline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterViewModel(
    private val categoryInteractions: CategoryInteractions,
    private val authorsInteractions: AuthorInteractions,
    private val getCurrentAppLanguage: GetLanguageUseCase,
) : BaseViewModel() {
    /**
     * getCheckBoxDrawable compares against this total for the current scope to tell partial from
     * full selection. Nothing in this class sets it, so callers must keep it current.
     */
    var itemCount = 0
    var userBookType: BooksListType = AllBooks(false)
    val liveFilterScope = MutableLiveData(FilterScope.CATEGORIES)
    /**
     * Membership is checked with contains, so selection depends on how FilterItem defines
     * equality.
     */
    val selectedItems = ArrayList<FilterItem>()
    val selectedCount = MutableLiveData<Int>()
    val hasFilter = MutableLiveData<Boolean>()
    val checkedItem = MutableLiveData<FilterItem>()
    val filterItems = MutableLiveData<List<FilterItem>>()
    val focusedItem = MutableLiveData<FilterItem>()
    val loading = MutableLiveData<Boolean>(true)
    /** The filter screen sets hasFilter as it closes; the search screen reads it under this name. */
    val filterChanged get() = hasFilter
    val selectedFilters = MutableLiveData<FilterItem?>()

    var showAuthorsSection = true
    var showCategoriesSection = true

    /**
     * A null argument keeps the current value, so only the options passed change. The selection is
     * cleared by default; for example, initialize2(clearSelection = false) leaves both the
     * selection and the list type as they are.
     */
    fun initialize2(
        userBookType: BooksListType? = null,
        clearSelection: Boolean = true,
        showAuthorsSection: Boolean? = null,
        showCategoriesSection: Boolean? = null,
    ) {
        Log.d(
            "-filter",
            "initialize() userBookType = $userBookType, clearSelection = $clearSelection, showAuthorsSection: $showAuthorsSection, showCategoriesSection: $showCategoriesSection"
        )
        if (showAuthorsSection != null) this.showAuthorsSection = showAuthorsSection
        if (showCategoriesSection != null) this.showCategoriesSection = showCategoriesSection
        if (clearSelection) {
            selectedItems.clear()
        }
        if (userBookType != null) {
            this.userBookType = userBookType
        }
    }

    /**
     * Unlike addSelected, this also publishes the new size, so observers of selectedCount see the
     * change.
     */
    fun selectItem(item: FilterItem) {
        addSelected(item)
        selectedCount.value = selectedItems.size
    }

    /**
     * Duplicates are ignored, so selecting the same entry twice leaves a single copy.
     */
    fun addSelected(item: FilterItem) {
        if (!selectedItems.contains(item)) {
            selectedItems.add(item)
        }
    }

    /**
     * This reloads with all = false, so the author scope comes back capped at 250 entries.
     */
    fun clearTitleFilter(scope: FilterScope) {
        viewModelScope.launch {
            loading.value = true
            val items = withContext(Dispatchers.IO) {
                getFilterItems(scope, false)
            }
            filterItems.value = items
            loading.value = false
        }
    }

    fun filterByTitle(scope: FilterScope, text: String) {
        Log.e("filterByTitle", text)
        viewModelScope.launch {
            loading.value = true
            val items = withContext(Dispatchers.IO) {
                getFilterItems(scope, true)
            }
            // An entry is kept only when its whole text equals the query, ignoring case and Arabic
            // diacritics, so a query that matches only part of a name returns nothing. The full
            // author list is loaded first so that matches are not limited to the first 250.
            val filteredItems = items.filter {
                removeArabicDiacritics(it.content).equals(removeArabicDiacritics(text), true)
            }
            filterItems.value = filteredItems
            loading.value = false
        }
    }

    fun getCheckBoxDrawable(): Int {
        val scope = (liveFilterScope.value ?: FilterScope.CATEGORIES)
        val numberOfSelected = countSelected(scope)
        // For example, with itemCount 10, 3 selected gives the partial icon, while 0 or 10 give
        // the normal selector. Any count above itemCount also gives the selector.
        return if (numberOfSelected in 1..<itemCount) {
            R.drawable.ic_checked_partial
        } else {
            R.drawable.ic_check_box_selector
        }
    }

    fun countSelected(scope: FilterScope): Int {
        return selectedItems.count { it.scope == scope }
    }

    /**
     * The repository call runs on the caller's context; callers in this class wrap it in
     * Dispatchers.IO. After a failure is reported, and for any scope other than categories and
     * authors, the list comes back empty.
     */
    suspend fun getFilterItems(scope: FilterScope, all: Boolean): ArrayList<FilterItem> {

        val items = ArrayList<FilterItem>()

        when (scope) {
            FilterScope.CATEGORIES -> {
                when (val result = categoryInteractions.getCategories.categoryRepository.dataSource.loadCategories(
                    query = userBookType,
                    sortOrder = CategoryOrder.ORDER,
                    language = getCurrentAppLanguage.getLanguage()
                )) {
                    is Result.Success -> {
                        items.addAll(
                            result.content.data.map {
                                FilterItem(
                                    it.name,
                                    it.id,
                                    FilterScope.CATEGORIES,
                                    ArrayList(),
                                    it.booksCount
                                )
                            }
                        )
                    }

                    is Result.Failure -> {
                        result.exception.printStackTrace()
                        showToast(R.string.task_failed)
                    }
                }
            }

            FilterScope.AUTHORS -> {
                // When all is true the cap is lifted and every author is loaded.
                val limit = if (all) {
                    null // all authors
                } else {
                    250 // first 250 authors
                }
                when (val result = authorsInteractions.getAuthors.authorRepository.dataSource.getAuthors(
                    sortField = AuthorSortField.NAME,
                    booksListType = userBookType,
                    limit = limit,
                    lang = getCurrentAppLanguage.getLanguage()
                )) {
                    is Result.Success -> {
                        items.addAll(
                            result.content.list.map {
                                FilterItem(
                                    it.name.toString(),
                                    it.id,
                                    FilterScope.AUTHORS,
                                    ArrayList(),
                                    it.booksCount
                                )
                            }
                        )
                    }

                    is Result.Failure -> {
                        // postValue is used because this can run on an IO thread. The API error's
                        // message takes priority over the exception's.
                        errorToast.postValue(result.apiError?.message ?: result.exception.message)
                    }
                }
            }

            else -> {}
        }

        return items
    }

    fun getScope(): FilterScope? {
        return liveFilterScope.value
    }

    fun isSelected(searchFilterItem: FilterItem): Boolean {
        return selectedItems.contains(searchFilterItem)
    }

    fun unselectItem(item: FilterItem) = removeSelected(item)

    fun removeSelected(item: FilterItem) {
        // Only direct sub entries are removed along with the entry; grandchildren stay selected.
        for (subItem in item.subItems) {
            selectedItems.remove(subItem)
        }
        selectedItems.remove(item)
    }

    /**
     * Applies the selection to each entry and then, recursively, to its sub entries. When
     * deselecting, every call ends by clearing the whole list, including nested calls, so any
     * false call empties selectedItems, even entries outside items. selectedCount is set at each
     * level, and the outermost call sets it last.
     */
    fun setSelectedRecursive(items: ArrayList<FilterItem>, selection: Boolean) {
        for (item in items) {
            if (selection) {
                addSelected(item)
            } else {
                removeSelected(item)
            }
            if (item.subItems.isNotEmpty()) {
                setSelectedRecursive(item.subItems, selection)
            }
        }
        // make sure to delete everything if selection is false
        if (!selection) {
            selectedItems.clear()
        }
        // update selected items count
        selectedCount.value = selectedItems.size
    }

}
