/*
 * Shows a count snackbar for each non-null Int it receives, then clears the view model's message
 * so it appears only once.
 */
package app.books.list

import android.view.View

import androidx.lifecycle.Observer

import app.ui.util.showCountSnackbar

class ToastObserver(private val view: View, private val fragment: BooksFragment) : Observer<Int> {
    override fun onChanged(it: Int?) {
        if (it != null) {
            view.showCountSnackbar(it)
            fragment.viewModel.clearMessage()
        }
    }
}
