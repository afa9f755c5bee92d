/*
 * Rebuilds the similar-books container on each new list. Each item gives its own layout and binds
 * itself into the view.
 */
package app.ui.bookdetails

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.library.list.LibraryItem
import com.ketabonline.R

/**
 * Draws the similar-books row (a HorizontalBooksItem) into similarBooksContainer.
 */
class SimilarBooksObserver(private val fragment: BookDetailsFragment) : Observer<List<LibraryItem>> {
    override fun onChanged(items: List<LibraryItem>?) {
        val container = fragment.view?.findViewById<FrameLayout>(R.id.similarBooksContainer) ?: return
        // Cleared first, so rows from an earlier list do not pile up.
        container.removeAllViews()
        items?.forEach { item ->
            val itemView = LayoutInflater.from(container.context).inflate(item.layoutRes, container, false)
            item.bind(itemView)
            container.addView(itemView)
        }
    }
}
