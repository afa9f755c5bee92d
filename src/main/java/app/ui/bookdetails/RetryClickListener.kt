package app.ui.bookdetails

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The favourite button: toggles the current book's favourite state (local first, then the server
 * or the offline queue). Does nothing while no book is loaded.
 */
class RetryClickListener(private val fragment: BookDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val book = fragment.bookDetailsViewModel.currentBook ?: return
        fragment.bookDetailsViewModel.viewModelScope.launch {
            ToggleFavouriteCoroutine(fragment.bookDetailsViewModel, book).invoke()
        }
    }
}
