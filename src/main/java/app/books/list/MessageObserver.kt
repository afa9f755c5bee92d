/*
 * Shows a snackbar for each non-null Int it receives. It then resets the view model's toast value,
 * so the same message is not shown again.
 */
package app.books.list

import android.view.View

import androidx.lifecycle.Observer

import app.ui.util.showIntSnackbar

class MessageObserver(private val view: View, private val fragment: BooksFragment) : Observer<Int> {
    override fun onChanged(it: Int?) {
        if (it != null) {
            view.showIntSnackbar(it)
            // A null value is ignored by the check above, so the cleared state displays nothing.
            fragment.viewModel.toast.value = null
        }
    }
}
