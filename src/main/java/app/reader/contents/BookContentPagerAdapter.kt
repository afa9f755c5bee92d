/*
 * Supplies the three pages of the contents pager, in this order: contents, bookmarks and notes.
 */
package app.reader.contents

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.notes.NotesFragment
import app.ui.bookcontent.bookmarks.BookmarksFragment
import app.ui.bookcontent.parts.ContentsFragment

/**
 * Book content contains fragments.
 *
 */
internal class BookContentPagerAdapter(fm: FragmentManager, lc: Lifecycle) : FragmentStateAdapter(fm, lc) {

    /**
     * Only the size of this list is read, which gives the pager three pages; createFragment builds
     * its own instances.
     */
    private val pages: MutableList<Fragment> = arrayListOf(ContentsFragment(), BookmarksFragment(), NotesFragment())

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        // Returns a new fragment for the position on each call.
        return when (position) {
            // Position 0 is contents and 1 is bookmarks; every other position, including 2, gives
            // notes.
            0 -> ContentsFragment()
            1 -> BookmarksFragment()
            else -> NotesFragment()
        }
    }
}
