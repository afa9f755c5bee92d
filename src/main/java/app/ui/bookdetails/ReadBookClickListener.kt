package app.ui.bookdetails

import android.view.View
import androidx.core.os.bundleOf
import app.ui.collections.AddBookDialogFragment

/**
 * The collection button: opens the add-to-collection dialog for the current book.
 */
class ReadBookClickListener(private val fragment: BookDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val book = fragment.bookDetailsViewModel.currentBook ?: return
        AddBookDialogFragment().apply {
            arguments = bundleOf("ARG_BOOK_ID" to book.id)
        }.show(fragment.childFragmentManager, "AddBookDialogFragment")
    }
}
