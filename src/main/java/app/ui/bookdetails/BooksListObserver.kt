package app.ui.bookdetails

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.reader.model.Book
import com.ketabonline.R

/**
 * A new batch of books (BooksListViewModel.addBooks, e.g. the next page of the list behind the
 * sheet) is appended to the pager; books it already holds are skipped, since LiveData replays the
 * last batch when the sheet opens.
 */
class BooksListObserver(private val view: View) : Observer<List<Book>> {
    override fun onChanged(newBooks: List<Book>?) {
        newBooks ?: return
        val pager = view.findViewById<ViewPager2>(R.id.vp_book_details)
        val adapter = pager.adapter as? BookPagerAdapter ?: return
        val held = adapter.books.map { it.id }.toSet()
        val added = newBooks.filter { it.id !in held }
        if (added.isEmpty()) return
        val start = adapter.books.size
        adapter.books.addAll(added)
        adapter.notifyItemRangeInserted(start, added.size)
    }
}
