/*
 * Handles the confirm button of a delete dialog for one book. It deletes the book's file through
 * the fragment's download service first, and only on success removes the book from the library. It
 * then tells the user and updates the list. If the fragment has no download service, nothing
 * happens and no message is shown.
 */
package app.books.list

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.reader.model.Book
import app.reader.model.DownloadState
import app.ui.util.showErrorSnackbar
import app.ui.util.showTreeGreenMessageSnackbar
import app.ui.util.NetworkViewModel

import com.ketabonline.R

import kotlinx.coroutines.launch

class BookDeleteListener(private val fragment: BooksFragment, private val book: Book) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.apply {
            downloadService?.let { service ->
                if (service.deleteBookFile(book.id.toString())) {
                    // Signed-in users online also drop the book on the server, everyone else only locally
                    if (NetworkViewModel().isOnline() && viewModel.preferences.UserSessionPreferences().refreshUserLogin()) {
                        // If no user token is stored, neither the server removal nor the local
                        // removal runs, though the success message and list updates still follow.
                        viewModel.preferences.UserSessionPreferences().getUserToken()?.let { token ->
                            viewModel.viewModelScope.launch { viewModel.removeFromLibrary(token, book) }
                        }
                    } else {
                        // Launched in the view model's scope, so the removal keeps running after
                        // the dialog closes.
                        viewModel.viewModelScope.launch { viewModel.removeFromLocalLibrary(book) }
                    }
                    // The snackbar and adapter updates run right away, before the launched removal
                    // has finished.
                    view?.showTreeGreenMessageSnackbar(getString(R.string.books_delete_it_successful))
                    view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.updateStatus(book.id, DownloadState.DOWNLOAD_REQUIRED)
                    // The row is marked DOWNLOAD_REQUIRED first and then removed from the adapter.
                    view?.findViewById<RecyclerView>(R.id.rv_books)?.getBooksAdapter()?.removeBook(book.id)
                } else {
                    view?.showErrorSnackbar(getString(R.string.books_delete_failed))
                }
            }
        }
    }
}
