/*
 * Runs the in-book search screen: typed text goes into BookSearchViewModel.keywordInput, and the
 * fragment observes the view model's LiveData to show either the recent-keyword list or the result
 * pages. A page list builds a new BookSearchResultsAdapter, while moreSearchResults appends pages
 * to that same adapter. Picking a page writes its id and the keyword into the activity-scoped
 * BookViewModel for the reader. The results adapter lives in the resultsAdapter field, which is
 * null until the first non-empty page list arrives.
 */
package app.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.book.viewmodel.BookViewModel
import app.reader.model.Page
import app.settings2.BookPreferences
import app.ui.util.addSearchWatcher
import app.ui.util.hideKeyboard
import app.ui.util.rightDrawableTapped
import app.ui.util.setClearButton
import app.ui.util.toast
import com.ketabonline.R
import kotlinx.android.synthetic.main.fragment_book_search.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BookSearchFragment : Fragment() {
    /**
     * Activity-scoped through Koin, so the reader and this screen see the same selected page and
     * keyword.
     */
    val sharedViewModel: BookViewModel by sharedViewModel()
    val searchViewModel: BookSearchViewModel by viewModel()
    private val appPreferences by inject<BookPreferences>()

    /** The preferences as the decompiled observers read them. */
    @JvmField
    val appPreferencesLazy: Lazy<BookPreferences> = lazy { appPreferences }

    companion object {
        const val INITIAL_PAGE = 0
    }

    /** The search box's helpers (app.ui.util) under the names this screen gives their arguments. */
    private fun EditText.setClearButton(clearIcon: Drawable, bottomDrawable: Drawable?, onClear: () -> Unit) =
        setClearButton(clear = clearIcon, hint = bottomDrawable, onStartClick = onClear)

    private fun EditText.addSearchWatcher(updateLiveKeyword: (String) -> Unit, hideSearchResults: (Int) -> Unit, showRecentKeywords: () -> Unit) =
        addSearchWatcher(onSearch = updateLiveKeyword, onMinLengthTyped = hideSearchResults, onClear = showRecentKeywords)

    @JvmField
    var resultsAdapter: BookSearchResultsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_book_search, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard only when the host is an AppCompatActivity; other hosts are left as
        // they are.
        when (val activity = activity) {
            is AppCompatActivity -> hideKeyboard(activity, view)
        }
    }

    override fun onStart() {
        super.onStart()
        // Focuses the search field before asking for the keyboard, because showSoftInput needs the
        // view that receives input.
        et_search.requestFocus()
        when (val activity = activity) {
            is AppCompatActivity -> {
                val focusedView = et_search
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Copies the shared current book id before any search or recent-keyword load runs.
        searchViewModel.userId = sharedViewModel.currentBookId.value

        toolbar.setNavigationOnClickListener(SearchClearClickListener(this))

        // Set adornments for search input field
        getContext()?.run {
            val baseSearchIcon = ContextCompat.getDrawable(this, R.drawable.ic_search_black_24dp)
            val textClearIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp)
            // The clear button is added only when the close drawable resolves; clearing has no
            // extra action of its own.
            textClearIcon?.let {
                et_search.setClearButton(
                    clearIcon = it,
                    bottomDrawable = baseSearchIcon,
                    onClear = {}
                )
            }
        }

        // Set input field related event handlers here
        et_search.run {
            // Typed keywords are posted (delivered later on the main thread); a short input swaps
            // in an empty adapter, which shows its single placeholder row.
            addSearchWatcher(
                updateLiveKeyword = { searchViewModel.keywordInput.postValue(it) },
                hideSearchResults = { rv_searchResults?.adapter = BookSearchResultsAdapter(resultPages = arrayListOf(), useNormalization = true) },
                showRecentKeywords = {
                    searchResultsContainer.visibility = View.GONE
                    initialContent.visibility = View.VISIBLE
                }
            )
        }

        // If it's given editText a search keyword via arguments and set it
        // Otherwise load ist of recently searched keywords
        arguments?.getString("search_keyword")?.let {
            // Uses a keyword passed in the arguments, appended after the watcher is attached;
            // recent searches load only when no keyword is given.
            et_search.append(it)
        } ?: searchViewModel.loadRecentSearches()

        // Clears any highlight keyword left by an earlier selection so the reader does not reuse
        // it.
        sharedViewModel.selectedPartName.value = null

        searchViewModel.run {
            searchKeywords.observe(this@BookSearchFragment.viewLifecycleOwner, Observer { keywords ->
                when (keywords) {
                    is List<String> -> observeRecentSearchKeywords(keywords)
                }
            })

            bookSearchPagesList.observe(this@BookSearchFragment.viewLifecycleOwner, Observer { page ->
                searchResultsObserver(page)
            })

            moreSearchResults.observe(this@BookSearchFragment.viewLifecycleOwner, Observer {
                // Each emission attaches a new observer to that batch's searchResponse, and every
                // response is appended to the current adapter.
                it.searchResponse.observe(viewLifecycleOwner) {
                    searchListObserver(it)
                }
            })

            searchResultsCount.observe(this@BookSearchFragment.viewLifecycleOwner, Observer {
                Timber.d("Search results count:$it")
                // A count above zero reveals the results, and exactly zero shows a toast; negative
                // counts change nothing.
                when {
                    it > 0 -> searchResultsContainer.visibility = View.VISIBLE
                    it == 0L -> toast(R.string.no_search_results)
                }
            })

            sharedViewModel.selectedPageId.observe(this@BookSearchFragment.viewLifecycleOwner, Observer {
                // A null page id is ignored; a real id copies the current keyword into
                // selectedPartName so the reader can highlight it.
                when (it) {
                    is Long -> {
                        val hilightKeywords = searchViewModel.keywordInput.value
                        sharedViewModel.selectedPartName.value = hilightKeywords
                    }
                }
            })

            isLoading.observe(this@BookSearchFragment.viewLifecycleOwner, Observer {
                Timber.d("isLoading:$it")
                when {
                    // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
                    it -> searchProgress.visibility = View.VISIBLE
                    else -> searchProgress.visibility = View.INVISIBLE
                }
            })
        }
        // A picked page opens in the reader: the reader moves to it and this screen closes.
        sharedViewModel.selectedPageId.observe(viewLifecycleOwner, SearchPageObserver(this))
    }

    private fun searchResultsObserver(it: List<Page>) {
        // The count of the keyword's matches shows the results (or says there are none).
        searchViewModel.viewModelScope.launch { SearchResultsCountLoader(searchViewModel)() }
        // An empty list refreshes the existing adapter instead of replacing it.
        if (it.isEmpty()) {
            rv_searchResults?.adapter?.notifyDataSetChanged()
            return
        }

        // A new adapter per list, holding a copy of the pages; keywordInput must be non-null here,
        // and normalization defaults to false when the preference has no value.
        resultsAdapter = BookSearchResultsAdapter(
            query = searchViewModel.keywordInput.value!!,
            onPageClick = PageSelectListener(this),
            resultPages = ArrayList(it),
            useNormalization = appPreferences.normalizeSearchKeyword.value
            ?: false
        )
        rv_searchResults?.adapter = resultsAdapter
    }

    private fun searchListObserver(data: List<Page>) {
        // Appends to the adapter's own list; before any adapter exists, the pages are dropped and
        // only a log line is written.
        resultsAdapter?.resultPages?.addAll(data)?: run { Timber.d("RecyclerView is not initialized") }
        resultsAdapter?.notifyDataSetChanged()
        Timber.d("load more: ${resultsAdapter?.resultPages?.size}")
    }

    private fun BookSearchFragment.observeRecentSearchKeywords(keywords: List<String>) {
        val recentKeywordsTv = tv_recentSearches
        // Every keyword list builds a fresh adapter, so each list gets its own tap observer
        // through bindSearchResultsToInterface.
        val adapter = bookSearchKeywordsAdapter()

        adapter.submitList(keywords)
        recentKeywordsTv?.visibility = View.VISIBLE
        searchResultsContainer.visibility = View.GONE
        rv_recentSearches?.run {
            this.adapter = adapter
        }

        getString(R.string.book_search_hint)
            .toByteArray(charset("UTF-8"))
            .contentToString()
            .also {
                // The hint shows the first keyword of the list, or the default hint when the list
                // is empty.
                if (keywords.isNotEmpty())
                    et_search?.hint = keywords[0]
                else et_search?.hint = getString(R.string.book_search_hint)
            }

        bindSearchResultsToInterface(adapter)
    }

    private fun BookSearchFragment.bindSearchResultsToInterface(adapter: BookSearchKeywordsAdapter) {
        searchViewModel.viewModelScope.launch {
            var keywordClicked = false

            // A tap on a keyword's text replaces the field's text with that keyword; a tap on the
            // right drawable deletes the keyword instead.
            adapter.keywordTapped.observe(viewLifecycleOwner) {
                et_search?.run {
                    Timber.d("keywordClicked: $keywordClicked drawableEnd: ${et_search?.rightDrawableTapped}")

                    when {
                        et_search?.rightDrawableTapped != true -> {
                            text.clear()
                            text.append(it)
                        }
                        else -> {
                            // The removal runs first, then recent searches reload on the main
                            // thread so the list no longer shows the deleted keyword.
                            searchViewModel.viewModelScope.launch {
                                searchViewModel.removeKeyword(it)
                                withContext(Dispatchers.Main) { searchViewModel.loadRecentSearches() }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bookSearchKeywordsAdapter(): BookSearchKeywordsAdapter {
        // API 21 to 25 use the non-vector history icon; every other level uses the vector one.
        return when (Build.VERSION.SDK_INT) {
            in 21..25 -> {
                BookSearchKeywordsAdapter(
                    colorId = R.color.match_highlight,
                    drawableId = R.drawable.ic_history_black_24dp
                )
            }
            else -> BookSearchKeywordsAdapter(
                colorId = R.color.match_highlight,
                drawableId = R.drawable.ic_history_black_24dp_vector
            )
        }
    }
}
