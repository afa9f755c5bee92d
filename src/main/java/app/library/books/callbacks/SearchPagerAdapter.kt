/*
 * Supplies exactly two SearchResultsFragment2 pages to a ViewPager2, and passes each one its page
 * type and the user_library flag in its arguments.
 */
package app.library.books.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchPagerAdapter(fragment: Fragment, val showContent: Boolean) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Determine the argument based on the position
        val type = when {
            // Position 0 is always BOOK_TITLES. Any other position becomes BOOK_CONTENT when
            // showContent is true, and AUTHORS otherwise. For example, position 1 with showContent
            // false gives AUTHORS.
            position == 0 -> SearchResultsFragment2.PageType.BOOK_TITLES
            showContent -> SearchResultsFragment2.PageType.BOOK_CONTENT
            else -> SearchResultsFragment2.PageType.AUTHORS
        }
        // Create a new instance of the fragment and pass the argument
        return SearchResultsFragment2().apply {
            arguments = Bundle().apply {
                putString("ARG_TYPE", type.name)
                putBoolean("user_library", showContent)
            }
        }
    }
}
