/*
 * Rebinds the library list each time the observed items change: it logs the item titles to
 * Firebase Analytics, installs a new vertical adapter over a copy of the list, then hides the
 * loading spinner.
 */
package app.bookstore.library

import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import app.library.list.LibraryAdapter
import app.library.list.LibraryItem
import com.ketabonline.R

class LibraryItemsObserver(private val fragment: LibraryFragment) : Observer<List<LibraryItem>> {

    override fun onChanged(items: List<LibraryItem>?) {
        // A null emission is treated as an empty list, so the screen still clears and the spinner
        // still hides.
        val itemList = items ?: emptyList()

        fragment.view?.findViewById<RecyclerView>(R.id.rv_libraryItems)?.let { rv_libraryItems ->
            with(rv_libraryItems) {
                FirebaseAnalytics.getInstance(context).logEvent(
                    "LibraryItems",
                    bundleOf("LibraryItems" to itemList.map { it.title }.joinToString())
                )
                layoutManager = LinearLayoutManager(context)
                adapter = LibraryAdapter(libraryItems = ArrayList(itemList))
            }
        }

        // Runs even when the list view is not found, but a fragment with no view makes this line
        // throw.
        fragment.view?.findViewById<ContentLoadingProgressBar>(R.id.loadingProgress)!!.hide()
    }
}
