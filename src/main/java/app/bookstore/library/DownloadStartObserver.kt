package app.bookstore.library

import androidx.lifecycle.Observer

/**
 * A download started from the library reloads the user's library, so the book shows up there.
 */
class DownloadStartObserver(private val fragment: LibraryFragment) : Observer<Boolean?> {
    override fun onChanged(started: Boolean?) {
        if (started == true) {
            fragment.bookstoreViewModel.refreshLibrary()
        }
    }
}
