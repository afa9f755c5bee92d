package app.ui.bookdetails

import android.view.View
import androidx.lifecycle.Observer
import app.ui.util.showSnackbar

/**
 * Shows the posted message (a string resource) as a snackbar, then clears it.
 */
class ViewStateObserver(private val view: View, private val fragment: BookDetailsFragment) : Observer<Int?> {
    override fun onChanged(message: Int?) {
        message ?: return
        view.showSnackbar(message)
        fragment.bookDetailsViewModel.viewState.value = null
    }
}
