/*
 * Handles confirming removal of a book's local copy only. The book stays in the list, marked
 * LOCAL_DELETE, rather than being removed from the library.
 */
package app.books.list

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.reader.model.Book
import app.reader.model.DownloadState
import app.ui.util.showErrorSnackbar
import app.ui.util.showTreeGreenMessageSnackbar

import com.ketabonline.R

import kotlinx.coroutines.launch

class LocalDeleteListener(private val fragment: BooksFragment, private val book: Book) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.apply {
            // A null download service makes the comparison false, so it shows the failure message
            // instead of doing nothing.
            if (downloadService?.deleteBookFile(book.id.toString()) == true) {
                viewModel.viewModelScope.launch { viewModel.deleteLocalCopy(book) }
                view?.showTreeGreenMessageSnackbar(getString(R.string.books_delete_it_successful))
                view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.updateStatus(book.id, DownloadState.LOCAL_DELETE)
                // A full refresh redraws every row, not just the changed one.
                view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.notifyDataSetChanged()
            } else {
                view?.showErrorSnackbar(getString(R.string.books_delete_failed))
            }
        }
    }
}
