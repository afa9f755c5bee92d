/*
 * Each new index list replaces rv_bookContent's layout manager and adapter with fresh ones. It
 * returns when the fragment has no view.
 */
package app.ui.bookdetails

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.IndexItem
import com.ketabonline.R

/**
 * Shows the book's index in rv_bookContent, collapsed at first; btn_viewMore expands it.
 */
class BookContentObserver(private val fragment: BookDetailsFragment) : Observer<List<IndexItem>> {
    override fun onChanged(contents: List<IndexItem>?) {
        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.rv_bookContent) ?: return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // A null list shows an empty index.
        recyclerView.adapter = ContentListAdapter(fragment.bookDetailsViewModel, contents ?: emptyList())
    }
}
