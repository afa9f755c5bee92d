/*
 * A bottom sheet that shows one author's details. In onCreateView it reads an author id from its
 * arguments, asks the activity-shared AuthorInfoViewModel to load that author, and then inflates
 * the layout. In onViewCreated it attaches observers to the details, the selected author, the item
 * count and the error, snackbar and dialog channels, all tied to the view lifecycle. The load may
 * finish before these observers attach, but LiveData hands the latest value to each observer once
 * it starts observing.
 */
package app.authors.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.book.viewmodel.BookViewModel
import app.sync.AlertDialogObserver
import app.sync.ErrorToastObserver
import app.sync.SnackbarObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AuthorDetailsFragment : BottomSheetDialogFragment() {

    private val authorInfoViewModel: AuthorInfoViewModel by sharedViewModel()
    val viewModel
        get() = authorInfoViewModel

    val scopedViewModel: BookViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When there are no arguments, nothing is loaded and the sheet shows whatever the shared
        // view model already holds.
        arguments?.let { args ->
            val authorId = args.getInt("arg_author_id")
            viewModel.getAuthorInfo(authorId)
        }
        return inflater.inflate(R.layout.authors_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // authorsLiveData is the same object the list screen exposes as selectedAuthor, so the
        // sheet reacts to the author picked there.
        viewModel.authorInfoLiveData.observe(viewLifecycleOwner, AuthorInfoObserver(this, view))
        viewModel.authorsLiveData.observe(
            viewLifecycleOwner, AuthorBooksObserver(

                this
            )
        )
        viewModel.itemCount.observe(viewLifecycleOwner, ViewCountObserver(view, this))

        // These three observers take the view model as well as the fragment, so they can act on
        // both the message and its source.
        viewModel.errorToastLiveData.observe(viewLifecycleOwner, ErrorToastObserver(this, viewModel))
        viewModel.snackbarLiveData.observe(viewLifecycleOwner, SnackbarObserver(this, viewModel))
        viewModel.alertDialogLiveData.observe(viewLifecycleOwner, AlertDialogObserver(this, viewModel))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
