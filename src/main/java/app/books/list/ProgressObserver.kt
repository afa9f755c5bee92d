/*
 * Shows or hides the list's loading bar to match the loading flag. ContentLoadingProgressBar
 * delays showing and keeps itself visible for a minimum time, so very short loads may not appear.
 */
package app.books.list

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer

import com.ketabonline.R

class ProgressObserver(private val fragment: BooksFragment) : Observer<Boolean> {
    override fun onChanged(isLoading: Boolean) {
        if (isLoading) {
            fragment.view?.findViewById<ContentLoadingProgressBar>(R.id.loadingProgress)!!.show()
        } else {
            fragment.view?.findViewById<ContentLoadingProgressBar>(R.id.loadingProgress)!!.hide()
        }
    }
}
