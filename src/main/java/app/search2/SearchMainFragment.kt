/*
 * Drives the search screen by binding the layout to SearchViewModel and reading filter choices
 * from FilterViewModel, both shared with the host activity. Typed text runs searchViewModel.search
 * with the selected filters. LiveData observers built from small listener classes push loading
 * state, results, keywords and messages back into the views. A non-empty result list is shown by
 * adding SearchResultsFragment on top, and a saved search returned through onActivityResult is
 * loaded into the view model. binding is set only in onViewCreated, so the public methods here
 * must not run before the view exists.
 */
package app.search2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.databinding.SearchMainFragmentBinding
import app.library.books.callbacks.SearchResultsFragment
import app.reader.model.FilterScope
import app.reader.model.SearchKeyword
import app.search.filter.FilterItem
import app.search.filter.FilterViewModel
import app.ui.util.addFragment
import app.ui.util.addSearchWatcher
import app.ui.util.hideKeyboard
import app.ui.util.setClearButton
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class SearchMainFragment : Fragment() {

    /**
     * Assigned in onViewCreated; applySearchKeyword, openSearchResultsIfNeeded and
     * updateFilterLabels read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchMainFragmentBinding
    /**
     * Scoped to the host activity through Koin, so other fragments there share this instance; the
     * flag from the "local_search_key" argument, false when absent, is passed as a creation
     * parameter.
     */
    val searchViewModel: SearchViewModel by sharedViewModel {
        parametersOf(arguments?.getBoolean("local_search_key") ?: false)
    }
    val filterViewModel: FilterViewModel by sharedViewModel()

    companion object Statics {
        @JvmStatic
        val TAG = SearchMainFragment::class.java.name

        /** Read (and not used) by the decompiled listeners' `SearchMainFragment companion = SearchMainFragment.Companion`. */
        @JvmField
        val Companion: SearchMainFragment? = null
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 12 with RESULT_OK and non-null data is handled; both known actions
        // read "arg_result_saved_keyword", skip a missing keyword, and differ only in the last
        // flag to loadSavedKeyword: true for "edit_saved_keyword", false for
        // "open_saved_search_results".
        when (requestCode) {
            12 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val action = data.action
                    if(action == "edit_saved_keyword"){
                        val searchKeyword = data.getStringExtra("arg_result_saved_keyword")
                        if(searchKeyword != null) {
                            searchViewModel.loadSavedKeyword(
                                searchKeyword,
                                arguments?.getBoolean("local_search_key") ?: false,
                                true
                            )
                        }
                    }else if(action == "open_saved_search_results") {
                        val searchKeyword = data.getStringExtra("arg_result_saved_keyword")
                        if(searchKeyword != null) {
                            searchViewModel.loadSavedKeyword(
                                searchKeyword,
                                arguments?.getBoolean("local_search_key") ?: false,
                                false
                            )
                        }
                    }else{
                        // Any other action arriving with RESULT_OK throws, so a new result action
                        // needs its own branch here.
                        throw Exception("unknown action")
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_main_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = DataBindingUtil.bind<ViewDataBinding>(view) as SearchMainFragmentBinding
        binding.setViewModel(searchViewModel)

        // Focus and hint are set only when the parent manager holds no fragment tagged
        // "SearchResultsFragment", the tag openSearchResults uses.
        if (parentFragmentManager.findFragmentByTag("SearchResultsFragment") == null) {
            val searc = this.view?.findViewById<EditText>(R.id.et_search)!!
                .apply {
                    requestFocus()
                    isCursorVisible = true
                }
            val searchInBookItem = this.view?.findViewById<SwitchCompat>(
                R.id.switch_searchWithinBooksText
            )
            // Library search keeps the book-content switch and the library hint; online search
            // hides that switch and uses the online hint.
            searc.hint = if (arguments?.getBoolean("local_search_key") == true) {
                 getString(R.string.search_hint_my_library)
            } else {
                searchInBookItem!!.visibility = View.GONE
                getString(R.string.search_hint_online)
            }
        }

        Log.e("Search", "Search In Book Content State: "+searchViewModel.isContentsMode() + " ")

        val contextActual = context

        // Without a context no clear button is installed; with one, it is installed only when the
        // close icon resolves, and its onStartClick opens results if any exist.
        if (contextActual != null) {
            val searchIcon = ContextCompat.getDrawable(contextActual, R.drawable.ic_search_black_24dp)
            val clearIcon = ContextCompat.getDrawable(contextActual, R.drawable.ic_close_black_24dp)
            clearIcon?.let {
                binding.etSearch.setClearButton(
                    clear = it,
                    hint = searchIcon,
                    onStartClick = {
                        openSearchResultsIfNeeded()
                    }
                )
            }
        }
        view.findViewById<Toolbar>(R.id.searchToolbar).setNavigationOnClickListener(CloseActivityClickListener(this))
        binding.savedSearchesLayout.savedSearchesButton.setOnClickListener(SavedSearchClickListener(this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))

        // onSearch marks the query as typed by the user and searches with the current filter
        // selections; onMinLengthTyped swaps in an empty adapter so old rows disappear.
        binding.etSearch.addSearchWatcher(
            onSearch = { newText ->
                searchViewModel.userTyped = true
                searchViewModel.search(newText, filterViewModel.selectedItems)
            },
            onMinLengthTyped = { itemCount ->
                binding.rvSearchResults.adapter = SearchResultsAdapter(
                    items = listOf(),
                    viewModel = searchViewModel
                )
            },
            onClear = {
                // Drop the previous results and show the recent searches again
                searchViewModel.apply {
                    // searchItems and savedKeyword are observed below, so their observers receive
                    // these null values and must accept them.
                    searchItems.value = null
                    bookResults.value = listOf()
                    lastKeyword.value = null
                    savedKeyword.value = null
                }

                binding.apply {
                    resultsHeader.visibility = View.GONE
                    rvSearchResults.visibility = View.GONE
                    recentSearchesContainer.visibility = View.VISIBLE
                }
            }
        )

        // Observers are attached after this call; LiveData hands its latest value to a new
        // observer, so a value set synchronously here still reaches the views.
        searchViewModel.loadRecentKeywords()

        // Every observer is tied to viewLifecycleOwner, so they stop with the view and a recreated
        // view does not gain duplicate observers.
        searchViewModel.categoryResults.observe(viewLifecycleOwner, RecentWordsObserver(this))
        searchViewModel.savedCategory.observe(viewLifecycleOwner, SuggestionSelectObserver(this))
        searchViewModel.savedKeyword.observe(viewLifecycleOwner, SearchKeywordObserver(this))
        searchViewModel.searchItems.observe(viewLifecycleOwner, SearchResultsListObserver(this))
        searchViewModel.isLoading.observe(viewLifecycleOwner, LoadingVisibilityObserver(this))
        searchViewModel.searchPanelOpen.observe(viewLifecycleOwner, SearchPanelOpenObserver(this, view))
        searchViewModel.headerItem.observe(viewLifecycleOwner, SearchResultObserver(this))

        updateFilterLabels()

        filterViewModel.apply {
            filterChanged.observe(viewLifecycleOwner, SearchChangedObserver(this@SearchMainFragment))
            selectedFilters.observe(viewLifecycleOwner, SearchFilterObserver(this@SearchMainFragment))
        }

        searchViewModel.apply {
            errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this@SearchMainFragment, this))
            snackbarMessage.observe(viewLifecycleOwner, SnackbarObserver(this@SearchMainFragment, this))
            alertDialog.observe(viewLifecycleOwner, AlertDialogObserver(this@SearchMainFragment, this))
        }
    }

    /**
     * Replaces the filter selection with the keyword's filters: it clears selectedItems, sets
     * filterChanged to true, which notifies the observer attached in onViewCreated, then selects
     * each filter as a FilterItem with no sub-items and rewrites both labels.
     */
    fun applySearchKeyword(searchKeyword: SearchKeyword) {
        filterViewModel.apply {
            selectedItems.clear()
            filterChanged.value = true
        }

        for (x in searchKeyword.filter) {
            filterViewModel
                .selectItem(
                    FilterItem(
                        content = x.title,
                        id = x.id,
                        scope = x.filterScope,
                        subItems = arrayListOf()
                    )
                )
        }

        // Unlike updateFilterLabels, any count above zero is shown here; for example 3 categories
        // gives the plural string with 3, and 0 falls back to the all-categories text.
        val categoriesCount = filterViewModel.countSelected(FilterScope.CATEGORIES)
            .takeIf { i -> i > 0 }
        binding.tvSelectedCategories.text = categoriesCount?.let { resources.getQuantityString(R.plurals.selected_categories_count, it, it) }
            ?: getString(R.string.all_categories)

        val authorsCount = filterViewModel.countSelected(FilterScope.AUTHORS)
            .takeIf { i -> i > 0 }
        binding.tvSelectedAuthors.text = authorsCount?.let { resources.getQuantityString(R.plurals.selected_authors_count, it, it) }
            ?: getString(R.string.all_authors)
    }

    /**
     * Focus is always dropped; results open only when searchItems holds a non-empty list, and null
     * or empty does nothing more.
     */
    fun openSearchResultsIfNeeded() {
        binding.etSearch.clearFocus()
        val searchResults = searchViewModel.searchItems.value
        if (searchResults.isNullOrEmpty().not()) {
            openSearchResults()
        }
    }

    fun openSearchResults() {
        binding.etSearch.clearFocus()
        val parentActivity = (activity as? AppCompatActivity)
        parentActivity?.let {
            hideKeyboard(it, view)
            val userLibrary = arguments?.getBoolean("local_search_key") ?: false
            // The results fragment receives the library flag under "user_library", copied from
            // this fragment's "local_search_key" argument.
            val fragment = SearchResultsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("user_library", userLibrary)
                }
            }
            // Added under the tag that onViewCreated checks and put on the back stack, so Back
            // returns to this screen.
            addFragment(
                activity = it,
                fragment = fragment,
                frameId = R.id.fragmentContainer,
                tag = "SearchResultsFragment",
                addToBackStack = true

            )
        }
    }

    /**
     * A count is shown only when strictly between 0 and filterViewModel.itemCount, the same bound
     * for both scopes; with itemCount 10, 4 selected categories gives the plural text with 4,
     * while 0 or 10 show the all-categories text.
     */
    fun updateFilterLabels() {
        val selectedCategories =
            filterViewModel.countSelected(FilterScope.CATEGORIES)
                .takeIf { it > 0 && it < filterViewModel.itemCount }
        binding.tvSelectedCategories.text = selectedCategories?.let {
            resources.getQuantityString(R.plurals.selected_categories_count, it, it)
        } ?: getString(R.string.all_categories)

        val selectedAuthors = filterViewModel.countSelected(FilterScope.AUTHORS)
            .takeIf { it > 0 && it < filterViewModel.itemCount }
        binding.tvSelectedAuthors.text = selectedAuthors?.let {
            resources.getQuantityString(
                R.plurals.selected_authors_count,
                it,
                it
            )
        } ?: getString(R.string.all_authors)
    }

}
