/*
 * Shows a searchable list of filter items for one scope, backed by a FilterViewModel shared with
 * the host activity. onCreate reads the arguments, initializes the view model, then either narrows
 * the list to a chosen item's sub-items or loads items off the main thread and updates count,
 * selection and loading state. onViewCreated binds the layout and wires the search field, scroll
 * elevation, check box listeners and the LiveData observers that redraw the screen.
 */
package app.search.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.books.BooksListType
import app.reader.model.FilterScope
import app.sync.AlertDialogObserver
import app.sync.BaseViewModel
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.binding.ToolbarListBinding
import app.ui.util.addSearchWatcher
import app.ui.util.setClearButton
import com.ketabonline.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFilterFragment : Fragment() {

    val viewModel: FilterViewModel by sharedViewModel()

    lateinit var filterScope: FilterScope
    lateinit var dataBinding: ToolbarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FilterScope.valueOf throws IllegalArgumentException for a string that is not an enum
        // constant name; a missing argument falls back to AUTHORS.
        val filterScopeArg = arguments?.getString("ARG_FILTER_SCOPE")
        filterScope = if (filterScopeArg != null) FilterScope.valueOf(filterScopeArg)
        else FilterScope.AUTHORS

        // The key matches newInstance, which stores the book type's key or null; a null string
        // yields a null type.
        val localSearchString = arguments?.getString("is local search")
        val localSearchType: BooksListType? = if (localSearchString != null) BooksListType.parse(localSearchString) else null

        val clearSearchView = arguments?.getBoolean("clear selection") ?: false
        viewModel.initialize2(userBookType = localSearchType, clearSelection = clearSearchView)

        val filterDetailsItem = arguments?.getString("ARG_FILTER_ITEM")
        Log.d(
            "-filter", """prepareFilterItems() filterScope = $filterScope, filterDetailsItem = $filterDetailsItem
                | userBookType = ${viewModel.userBookType},  authorFilterVisibility: ${viewModel.showAuthorsSection}, authorFilterVisibility: ${viewModel.showAuthorsSection}
            """.trimMargin()
        )

        // Set before the early return so the scope-driven visibility mapping in onViewCreated sees
        // it on both paths.
        viewModel.liveFilterScope.value = filterScope

        // The item whose toString equals the argument is looked up in the current list; on a match
        // its sub-items replace the list, it becomes the focused item and the fetch below is
        // skipped, otherwise loading proceeds as normal.
        if (filterDetailsItem != null) {
            val filterItems = viewModel.filterItems.value
            val itemToEdit = filterItems?.find { filterItem -> filterItem.toString() == filterDetailsItem }

            if (itemToEdit !== null) {
                 viewModel.filterItems.value = itemToEdit.subItems
                 viewModel.focusedItem.value = itemToEdit
                 viewModel.loading.value = false

                 return
            }
        }

        // Runs in the view model's scope, so the load is not tied to this fragment's lifecycle;
        // only getFilterItems runs on the IO dispatcher, and the LiveData writes happen back on
        // the main dispatcher.
        viewModel.viewModelScope.launch {
            viewModel.focusedItem.value = null
            viewModel.loading.value = true
            viewModel.filterItems.value = withContext(Dispatchers.IO) {
                viewModel.getFilterItems(filterScope, false)
            }

            // Counts each top-level item plus its direct sub-items; two items with 3 and 0
            // sub-items give (3+1)+(0+1)=5.
            var count = 0

            viewModel.filterItems.value?.forEach { filterItem ->
                count += filterItem.subItems.size + 1
            }

            viewModel.itemCount = count
            val selectedItems = viewModel.selectedItems

            // An empty selection leaves selectedCount unchanged rather than setting it to zero.
            if (selectedItems.isNotEmpty()) viewModel.selectedCount.value = selectedItems.size

            viewModel.loading.value = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflater = LayoutInflater.from(context)
        return layoutInflater.inflate(R.layout.search_filter_fragment, container, false)
    }

    override fun onStop() {
        super.onStop()

        // Writes to the shared view model, so any observer of hasFilter, including
        // AdapterRefreshObserver registered below, receives true once it is active.
        viewModel.hasFilter.value = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind returns null when the view was not inflated from a data-binding layout, so the !!
        // throws then.
        dataBinding = DataBindingUtil.bind(view)!!

        dataBinding.toolbar.setNavigationOnClickListener(FilterSheetCloseListener(this))

        // live updates
        dataBinding.setLifecycleOwner(viewLifecycleOwner)

        val editText = dataBinding.editText
        editText.addSearchWatcher(
            onSearch = { title ->
                viewModel.filterByTitle(filterScope, title)
            },
            onClear = {
                viewModel.clearTitleFilter(filterScope)
            })

        // close button
        val iconCloseButton = ContextCompat.getDrawable(editText.context, R.drawable.ic_close_black_24dp)

        iconCloseButton?.let {
            editText.setClearButton(
                iconCloseButton,
                ContextCompat.getDrawable(editText.context, R.drawable.ic_search_black_24dp),
                null,
                ContextCompat.getDrawable(editText.context, R.drawable.ic_keyboard_voice_black_24dp),
                null,
                null,
            )
        }
        val recycler = dataBinding.recyclerView
        // canScrollVertically(-1) is true once the list has content above the viewport, so the app
        // bar is marked selected only when scrolled away from the top.
        recycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val elevation = recycler.canScrollVertically(-1)
                dataBinding.appBarLayout.isSelected = elevation
            }
        })

        val checkBox = dataBinding.checkBox

        // state shared between the checked and the touch listener
        val isCheckBoxActivated = Ref.BooleanRef()
        checkBox.setOnCheckedChangeListener(CheckBoxCheckedListener(this, checkBox, isCheckBoxActivated))
        checkBox.setOnTouchListener(FilterTouchListener2(isCheckBoxActivated))

        viewModel.hasFilter.observe(viewLifecycleOwner, AdapterRefreshObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel.selectedCount.observe(viewLifecycleOwner, CheckBoxIconObserver(this))
        viewModel.filterItems.observe(viewLifecycleOwner, FilterListObserver(this))
        viewModel.focusedItem.observe(viewLifecycleOwner, FilterLabelObserver(this))


        // The mapped value is View.VISIBLE only while liveFilterScope holds AUTHORS and View.GONE
        // otherwise.
        val addVisibility: LiveData<Int> = Transformations.map(
            viewModel.liveFilterScope,
            AuthorsVisibilityMapper()
        )

        addVisibility.observe(viewLifecycleOwner, EditVisibilityObserver(this))

        val baseViewModel: BaseViewModel = viewModel
        baseViewModel.errorToastEvent.observe(viewLifecycleOwner, ErrorToastObserver(this, baseViewModel))
        baseViewModel.snackbarEvent.observe(viewLifecycleOwner, SnackbarObserver(this, baseViewModel))
        baseViewModel.alertDialogEvent.observe(viewLifecycleOwner, AlertDialogObserver(this, baseViewModel))
    }

    companion object {
        val TAG: String = SearchFilterFragment::class.java.name


        /**
         * The string keys must match those read in onCreate; a null userBookType stores a null
         * string, read back as no local-search type. ARG_FILTER_ITEM is not set here, so fragments
         * made this way take the loading path.
         */
        @JvmStatic
        fun newInstance(filterScope: FilterScope, clearSearchView: Boolean, userBookType: BooksListType?): SearchFilterFragment {
            val searchFilterFragment = SearchFilterFragment()

            val args = Bundle()
            args.putString("ARG_FILTER_SCOPE", filterScope.name)
            args.putBoolean("clear selection", clearSearchView)
            args.putString("is local search", userBookType?.key)
            searchFilterFragment.arguments = args

            return searchFilterFragment
        }

    }
}
