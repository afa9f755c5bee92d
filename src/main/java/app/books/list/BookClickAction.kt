/*
 * Handles a tap on a book in the list. A book whose download status is READY opens a cancelable
 * dialog that offers local-only or permanent deletion, each button wired to its own listener that
 * holds the fragment and the book; any other status shows an error snackbar instead.
 */
package app.books.list

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.reader.model.Book
import app.ui.util.showErrorSnackbar
import com.ketabonline.R

class BookClickAction(private val fragment: BooksFragment) : (Book) -> Unit {
    override fun invoke(book: Book) {
        if (book.downloadStatus == "READY") {
            // If the fragment is detached, context is null and no dialog appears.
            fragment.context?.apply {
                val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                // dialog params are set directly on the builder
                builder.setCancelable(true)
                builder.setTitle(fragment.getString(R.string.alert))
                builder.setMessage(fragment.getString(R.string.delete_book_msg))
                builder.setPositiveButton(fragment.getString(R.string.local_delete_only), LocalDeleteListener(fragment, book))
                builder.setNegativeButton(fragment.getString(R.string.Permanently_delete_book), BookDeleteListener(fragment, book))
                val dialog: Dialog = builder.create()
                dialog.show()
            }
        } else {
            fragment.view?.showErrorSnackbar(fragment.getString(R.string.book_is_not_yet_downloaded))
        }
    }
}
