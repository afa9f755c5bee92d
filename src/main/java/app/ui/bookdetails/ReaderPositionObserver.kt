package app.ui.bookdetails

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.reader.model.BookCollection
import app.ui.collections.GetBookCollectionsSuspend
import kotlinx.coroutines.launch

/**
 * When the user's collections change (one created or a book added from the dialog), reloads which
 * collections hold the shown book, so the collection button is styled again.
 */
class ReaderPositionObserver(private val fragment: BookDetailsFragment) : Observer<List<BookCollection>> {
    override fun onChanged(collections: List<BookCollection>?) {
        collections ?: return
        val bookId = fragment.bookDetailsViewModel.currentBook?.id ?: return
        fragment.categoryViewModel.viewModelScope.launch {
            GetBookCollectionsSuspend(fragment.categoryViewModel, bookId).invoke()
        }
    }
}
