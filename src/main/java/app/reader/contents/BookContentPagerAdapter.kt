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
     * Position 0 holds the contents page, 1 the bookmarks page and 2 the notes page.
     */
    private val pages: MutableList<Fragment> = arrayListOf(ContentsFragment(), BookmarksFragment(), NotesFragment())

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        // Returns the instance created with the adapter instead of a new fragment each call.
        return pages[position]
    }
}
