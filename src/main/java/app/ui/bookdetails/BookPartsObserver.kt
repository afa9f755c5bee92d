package app.ui.bookdetails

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Part
import com.ketabonline.R

/**
 * Lists the book's parts; a part's read button opens the reader at its first page.
 */
class BookPartsObserver(private val fragment: BookDetailsFragment) : Observer<List<Part>> {
    override fun onChanged(parts: List<Part>?) {
        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.rv_bookParts) ?: return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = PartsAdapter(recyclerView.context, parts ?: emptyList(),
            PartClickHandler(fragment, recyclerView))
    }
}
