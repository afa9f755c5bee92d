/*
 * Shows a bottom sheet that binds two view models: a FilterViewModel scoped to the sheet and a
 * search FilterViewModel shared with the host activity through Koin. onCreateView inflates and
 * binds two layouts. onViewCreated then wires the toolbar, checkbox and search field of the second
 * binding to the shared model, and copies its two section flags into the sheet model's visibility
 * values. onActivityCreated runs after both and registers observers on each model, so the lateinit
 * bindings are already set when the later callbacks read them.
 */
package app.books.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.FilterSearchBaseBinding
import app.ui.binding.ToolbarListBinding
import app.ui.util.setClearButton
import app.ui.util.setEditTextListeners
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookFilterSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding : FilterSearchBaseBinding
    private lateinit var filterListView : View
    lateinit var filterListDataBinding : ToolbarListBinding


    companion object {
        const val DEFAULT_INDEX = 0
    }


    private val filterViewModel: FilterViewModel by viewModel()
    /**
     * Resolved from the activity's scope, so every fragment asking for it in the same activity
     * gets the same instance.
     */
    private val searchViewModel: app.search.filter.FilterViewModel by sharedViewModel()


    val filterViewModelLet: FilterViewModel
        get() {
            return filterViewModel
        }

    val searchViewModelLet: app.search.filter.FilterViewModel
        get() {
            return searchViewModel
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sheet-scoped observers use the activity as lifecycle owner, so they stay active after the
        // sheet's view is gone; observers on the shared view model follow the sheet's view.
        activity?.let({
            with(filterViewModelLet) {
                isLoading.observe(it, OpenAuthorsObserver(it, this@BookFilterSheet))
                isEmpty.observe(it, OpenCategoriesObserver(it, this@BookFilterSheet))
            }
            with(searchViewModelLet) {
                filterItems.observe(viewLifecycleOwner, FilterListObserver(this@BookFilterSheet))
                selectedCount.observe(viewLifecycleOwner, FilterCountObserver(this@BookFilterSheet))
            }
        }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.bottom_sheet_filter_books, null)
        // The cast fails with ClassCastException if the layout's generated binding is not
        // FilterSearchBaseBinding.
        dataBinding = DataBindingUtil.bind<ViewDataBinding>(view) as FilterSearchBaseBinding
        dataBinding.setViewModel(filterViewModelLet)

        // A second layout is inflated and bound on its own, without a parent; onViewCreated
        // configures its toolbar, checkbox and edit text.
        filterListView = View.inflate(context, R.layout.search_filter_fragment, null)
        filterListDataBinding = DataBindingUtil.bind<ViewDataBinding>(filterListView) as ToolbarListBinding
        filterListDataBinding.setModel(searchViewModelLet)

        // Without a lifecycle owner, LiveData expressions in the layouts would not refresh on
        // changes.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        filterListDataBinding.lifecycleOwner = viewLifecycleOwner


        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(filterViewModelLet) {
            // Registered here rather than in onActivityCreated so it is tied to the sheet's view
            // lifecycle from the start.
            searchQuery.observe(viewLifecycleOwner, FilterErrorToastObserver(this@BookFilterSheet))
        }


        val updateNestedScrollingVisibility = { visible: Boolean ->
            with(filterListDataBinding) {
                recyclerView.isNestedScrollingEnabled = visible

                toolbar.visibility = if (visible) View.VISIBLE else View.GONE

                with(checkBox) {
                    layoutParams = (layoutParams as? AppBarLayout.LayoutParams)?.apply {
                        topMargin = (resources.displayMetrics.density * (if (visible) 0 else 24)).toInt()
                    }
                }
            }
        }

        with(filterListDataBinding) {

            toolbar.apply {
                setNavigationIcon(R.drawable.ic_close_black_24dp)
                // The close icon dismisses the whole sheet.
                setNavigationOnClickListener { dismiss() }

                (layoutParams as AppBarLayout.LayoutParams)
                        .apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL }
                        .also { layoutParams = it }
            }


            checkBox.apply {
                // Set by touch so that only changes made by the user are applied
                val userInput = kotlin.jvm.internal.Ref.BooleanRef()

                // The same BooleanRef object goes to both listeners, so a flag written by the
                // touch listener is visible to the checked-change listener.
                setOnCheckedChangeListener(FilterCheckedChangeListener(this@BookFilterSheet, this, userInput))

                setOnTouchListener(UserInputTouchListener(userInput))


                (layoutParams as AppBarLayout.LayoutParams)
                        .apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL }
                        .also { layoutParams = it }
            }


            editText.apply {

                (layoutParams as AppBarLayout.LayoutParams)
                        .apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL }
                        .also { layoutParams = it }

                // Both callbacks do nothing while getScope() returns null, so typing or clearing
                // then leaves the title filter unchanged.
                setEditTextListeners(
                        onTextChanged = { text ->
                            searchViewModelLet.run { getScope()?.let { filterByTitle(it, text) } }
                        },
                        onClear = { searchViewModelLet.run { getScope()?.let { clearTitleFilter(it) } } }
                )

                // If the close drawable cannot be loaded, return@let skips setClearButton
                // entirely, so neither the hint nor the end icon is set either.
                context.let { ctx ->
                    setClearButton(
                            clear = ContextCompat.getDrawable(ctx, R.drawable.ic_close_black_24dp) ?: return@let,
                            hint = ContextCompat.getDrawable(ctx, R.drawable.ic_search_black_24dp),
                            end = ContextCompat.getDrawable(ctx, R.drawable.ic_keyboard_voice_black_24dp)
                    )
                }
            }
        }

        // The pair is destructured so each flag maps to one visibility: showAuthorsSection true
        // gives closeVisibility VISIBLE and false gives GONE; showCategoriesSection drives
        // resetVisibility in the same way.
        searchViewModelLet.run {
            (showAuthorsSection to showCategoriesSection).also { (showAuthors, showCategories) ->
                filterViewModelLet.closeVisibility.value = if (showAuthors) View.VISIBLE else View.GONE
                filterViewModelLet.resetVisibility.value = if (showCategories) View.VISIBLE else View.GONE
            }
        }

        dataBinding.viewModel = filterViewModelLet
    }
}
