/*
 * Hosts the reader's contents screen: a toolbar titled with the current book, and a pager of three
 * tabs fed by BookContentPagerAdapter. It observes the shared BookViewModel's part name, parts
 * list and selected page through observer classes built on this fragment. It also holds
 * partsPopup, so the parts popup is built once and reused by later clicks.
 */
package app.reader.contents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.book.viewmodel.BookViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.ketabonline.R
import kotlinx.android.synthetic.main.fragment_book_content_menu.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Book content fragment contains parts of book, bookmarks, and notes.
 *
 */
class BookContentMenuFragment : Fragment() {

    /**
     * Book view model shared with the hosting activity.
     */
    val menuViewModel: BookViewModel by sharedViewModel()

    /**
     * Represent popup window contain book parts.
     */
    var partsPopup: PopupWindow? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_book_content_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        toolbar.setNavigationOnClickListener(CloseClickListener(this))
        // With no current book the safe call yields null, and toString() turns that into the text
        // null.
        toolbar.title = menuViewModel.currentBook?.title.toString()

        menuViewModel.currentPartName.observe(viewLifecycleOwner, TitleObserver(this))

        menuViewModel.bookPartsList.observe(viewLifecycleOwner, BookPartsObserver(this))

        viewPager_bookContent.adapter =
            BookContentPagerAdapter(childFragmentManager, lifecycle)
        // attach() needs the pager's adapter to be set already, so the adapter assignment has to
        // stay above it.
        TabLayoutMediator(
            tab_layout,
            viewPager_bookContent,
            TabConfigurer(this)
        ).attach()

        menuViewModel.selectedPageId.observe(viewLifecycleOwner, PageIdObserver(this))
    }
}
