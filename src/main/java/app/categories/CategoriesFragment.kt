/*
 * Hosts one page of categories. The companion factory stores the page, library flag, sort order
 * and top-bar flag as arguments; the fragment reads them back to request categories and wires
 * LiveData observers that fill the adapter and drive the loading, empty and message UI. The view
 * model is created lazily through Koin, scoped to this fragment, and the sort reloader and search
 * handler reach it through getViewModel. Setup runs in two steps: onViewCreated hides the top bar
 * if asked and observes pageInserter, then onActivityCreated binds the view model, starts the
 * load, installs an empty adapter and registers the remaining observers.
 */
package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.category.CategoryOrder
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.binding.HomeSectionBaseBinding
import app.ui.home.PagedFragment
import com.ketabonline.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CategoriesFragment : PagedFragment() {

    /**
     * Resolved on first access with this fragment as owner, so the instance lives with the
     * fragment; NONE skips locking, which assumes access from a single thread.
     */
    private val lazyViewModel: CategoriesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            owner = {
                this
            }
        )
    }

    /**
     * Used by the reload and search handlers, which hold only the fragment.
     */
    fun getViewModel(): CategoriesViewModel {
        return lazyViewModel
    }

    companion object {
        /**
         * Returns null when no sort field is stored; valueOf throws IllegalArgumentException for a
         * name that matches no CategoryOrder constant.
         */
        fun Bundle.parseSortField(): CategoryOrder? {
            return getString("sort_field")?.let {
                CategoryOrder.valueOf(it)
            }
        }

    /**
     * The string keys written here must match those read back in onActivityCreated, onViewCreated
     * and the sort and search handlers, because a mismatched key just reads as absent.
     */
    fun newInstance(
            page: Int,
            isUserLibrary: Boolean,
            sortField: CategoryOrder,
            hideTopBar: Boolean = false,
            ): CategoriesFragment {
            val fragment = CategoriesFragment()

            val args = Bundle()
            args.putInt("arg page number", page)
            args.putBoolean("arg is user library", isUserLibrary)
            args.putString("sort_field", sortField.name)
            args.putBoolean("hide_top_bar", hideTopBar)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set in onCreateView and stays null if no view has been created.
     */
    private var binding: HomeSectionBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.categories_fragment, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Gives the layout's data-binding expressions the same view model instance that the
        // observers use.
        binding?.setViewModel(getViewModel())

        val viewModel = getViewModel()
        // Null when the fragment has no arguments, and passed on as-is to getCategories.
        val isUserLibrary = arguments?.getBoolean("arg is user library")
        // Falls back to ORDER when no sort field was stored.
        val sortField = arguments?.parseSortField() ?: CategoryOrder.ORDER
        viewModel.getCategories(isUserLibrary, sortField)

        requireView().findViewById<RecyclerView>(R.id.rv_categories).also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The adapter starts with an empty list, so it shows the empty row until
            // CategoriesObserver fills it.
            recyclerView.adapter = CategoriesAdapter(getViewModel(), arrayListOf())
        }
        // Tied to viewLifecycleOwner so these observers stop with the view and are not registered
        // twice when the view is recreated.
        viewModel.categories.observe(viewLifecycleOwner, CategoriesObserver(this))
        viewModel.sortOptions.observe(viewLifecycleOwner, CategoryBooksObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.isEmpty.observe(viewLifecycleOwner, AllBooksObserver(this))

        viewModel.errorToast.observe(viewLifecycleOwner, ErrorToastObserver(this, viewModel))
        viewModel.snackbarMessage.observe(viewLifecycleOwner, SnackbarObserver(this, viewModel))
        viewModel.dialogMessage.observe(viewLifecycleOwner, AlertDialogObserver(this, viewModel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the bar only when the factory got hideTopBar true; a missing argument reads as
        // false.
        if (arguments?.getBoolean("hide_top_bar") == true) {
            requireView().findViewById<ConstraintLayout>(R.id.categories_bar).visibility = View.GONE
        }
        getViewModel().pageInserter.observe(viewLifecycleOwner, ViewVisibilityObserver(view, this@CategoriesFragment))
    }

}
