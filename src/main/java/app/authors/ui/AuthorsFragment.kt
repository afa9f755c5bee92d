/*
 * Shows a list of authors, either the user's library or all authors, sorted by the field given in
 * the arguments. onActivityCreated starts the load and sets up the fast-scroll list with an empty
 * adapter. It then wires observers: AuthorsListObserver fills the adapter, and others handle
 * loading state, selection and sort mode. A click on a row writes that author into the view
 * model's selection, which the selection observer then handles. Message channels from both its own
 * view model and the activity-shared AuthorInfoViewModel are shown from here. newInstance writes
 * the argument keys that onActivityCreated reads back.
 */
package app.authors.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.author.Author
import app.author.AuthorSortField
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import app.ui.home.PagedFragment
import com.ketabonline.R
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthorsFragment : PagedFragment() {


    private val authorsViewModel: AuthorsViewModel by viewModel()
    val viewModel
        get() = authorsViewModel

    /**
     * This view model is shared with the activity, so its error, snackbar and dialog messages can
     * be shown by this fragment as well as by the details sheet.
     */
    val authorInfoViewModel: AuthorInfoViewModel by sharedViewModel()

    var searchEditText: EditText? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val default = AuthorSortField.NAME
        super.onActivityCreated(savedInstanceState)
        // With no arguments, the boolean passed is null. A sort_field string that does not name an
        // AuthorSortField constant makes valueOf throw. A missing sort_field falls back to NAME.
        viewModel.loadAuthors(
            arguments?.getBoolean(
                "arg is user library"
            ), arguments?.getString("sort_field")?.let { AuthorSortField.valueOf(it) } ?: default
        )

        // onActivityCreated runs after onCreateView has returned the inflated view, so the view is
        // non-null here.
        val authorsList = view!!.findViewById<IndexFastScrollRecyclerView>(R.id.rv_authors)
        // The list stays hidden until AuthorsListObserver receives the first non-null list and
        // makes it visible.
        authorsList.visibility = View.INVISIBLE
        authorsList.setIndexBarColor(R.color.pale_grey)
        authorsList.setIndexBarStrokeVisibility(true)
        authorsList.setIndexBarStrokeWidth(1)
        // The letter index bar is shown only when sorting by name, because only that mode builds
        // letter section titles. Death-date sorting groups authors by century instead.
        authorsList.setIndexBarVisibility(viewModel.getSortMode() == AuthorSortField.NAME)
        authorsList.setIndexBarStrokeColor("#d6dae1")
        authorsList.setIndexBarTextColor(R.color.battleship_grey)
        authorsList.layoutManager = LinearLayoutManager(authorsList.context)
        // The adapter starts with an empty list. AuthorsListObserver later fills the adapter's own
        // collections in place rather than swapping the adapter.
        authorsList.adapter = AuthorsAdapter(ArrayList(), object : AuthorsAdapter.AuthorClickListener {

            override fun onAuthorClick(author: Author) {
                Log.d("TAG", "showing book for author " + author.name)
                // Writes go to this fragment's own AuthorsViewModel, and AuthorSelectedObserver
                // below reacts to them.
                viewModel.selectedAuthor.value = author
            }
        })
        authorsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast holds because the layout manager was set to a LinearLayoutManager just
                // above.
                val linearLayoutManager = authorsList.layoutManager as LinearLayoutManager

                Log.d(
                    "meta",
                    "lastItemPosition: " + linearLayoutManager.findLastVisibleItemPosition()
                )
                linearLayoutManager.findLastVisibleItemPosition()

            }
        })

        viewModel.authorsLiveData.observe(
            viewLifecycleOwner,
            AuthorsListObserver(
                this
            )
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            LoadingObserver(
                this
            )
        )
        viewModel.selectedAuthor.observe(
            viewLifecycleOwner,
            AuthorSelectedObserver(
                this
            )
        )

        viewModel.sortModeLiveData.observe(
            viewLifecycleOwner,
            SortModeObserver(
                this
            )
        )
        viewModel.errorToastLiveData.observe(viewLifecycleOwner, ErrorToastObserver(this, viewModel))
        viewModel.snackbarLiveData.observe(viewLifecycleOwner, SnackbarObserver(this, viewModel))
        viewModel.alertDialogLiveData.observe(viewLifecycleOwner, AlertDialogObserver(this, viewModel))

        // Messages from the shared author-details view model also surface on this screen, tied to
        // this fragment's view lifecycle.
        authorInfoViewModel.errorToastLiveData.observe(
            viewLifecycleOwner,
            ErrorToastObserver(this, authorInfoViewModel)
        )
        authorInfoViewModel.snackbarLiveData.observe(
            viewLifecycleOwner,
            SnackbarObserver(this, authorInfoViewModel)
        )
        authorInfoViewModel.alertDialogLiveData.observe(
            viewLifecycleOwner,
            AlertDialogObserver(this, authorInfoViewModel)
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.authors_fragment, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This observer is attached in onViewCreated, which runs before onActivityCreated attaches
        // the others.
        viewModel.itemCount.observe(viewLifecycleOwner, ItemCountObserver(view, this))
    }

    companion object {
        /**
         * The keys written here must match those read in onActivityCreated, including the ones
         * that contain spaces.
         */
        fun newInstance(
            pageNumber: Int,
            isUserLibrary: Boolean,
            sortField: AuthorSortField?
        ): AuthorsFragment {

            val bundle = Bundle()
            bundle.putInt("arg page number", pageNumber)
            bundle.putBoolean("arg is user library", isUserLibrary)
            // The sort field is stored by enum name only when it is non-null. A null leads
            // onActivityCreated to fall back to NAME.
            sortField?.let { bundle.putString("sort_field", it.name) }
            val fragment = AuthorsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
