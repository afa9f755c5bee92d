/*
 * Supplies a ViewPager2 with one BookDetailsFragment per book, creating each page's fragment on
 * demand from the book at that position.
 */
package app.ui.bookdetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.reader.model.Book

class BookPagerAdapter(
    val books: ArrayList<Book>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Page count follows the list's current size, so callers must notify the adapter after
     * changing books.
     */
    override fun getItemCount(): Int = books.size

    /**
     * Position indexes straight into books, so it must stay below books.size.
     */
    override fun createFragment(position: Int): Fragment =
        BookDetailsFragment.newInstance(books[position])
}
