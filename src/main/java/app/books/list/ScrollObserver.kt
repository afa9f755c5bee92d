/*
 * Scrolls the books list to each non-null position it receives. Null values are ignored.
 */
package app.books.list

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer

import com.ketabonline.R

class ScrollObserver(private val fragment: BooksFragment) : Observer<Int> {
    override fun onChanged(it: Int?) {
        if (it != null) {
            fragment.view?.findViewById<RecyclerView>(R.id.rv_books)!!.scrollToPosition(it)
        }
    }
}
