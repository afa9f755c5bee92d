/*
 * Shows a swipeable pager of book details inside a bottom sheet, filled from the book list held by
 * a view model shared through Koin with the host activity. The pager is built from a copy of the
 * list as it is when the view is created. Each page swipe writes the selected position into the
 * shared current index. Observers on that index and on the list's live data then update the
 * inflated view. The close icon forwards to the activity's back press.
 */
package app.ui.bookdetails

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/* for managing bottom sheet */
class BookDetailsBottomSheetFragment : Fragment() {

    companion object {
        private const val NO_INDEX = 0
    }

    private val layoutId = R.layout.book_details_bottom_sheet

    /**
     * The view model is scoped to the host activity, so other fragments of that activity see the
     * same books and current index.
     */
    private val booksListViewModel: BooksListViewModel by sharedViewModel()

    /**
     * The class is nested but not inner, so it is given the fragment explicitly in order to reach
     * the fragment's private view model.
     */
    class PageChangeCallback(
        private val pager: ViewPager2,
        private val fragment: BookDetailsBottomSheetFragment
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            Log.d(
                "books",
                "onPageSelected($position) -> currentItem=${pager.currentItem}, loadedBooksCount= ${ 0}"
            )
            // Publishes the swiped-to position so that the current-index observer registered in
            // onCreateView receives it.
            fragment.booksListViewModel.currentIndex.value = position
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false).apply {
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                activity?.onBackPressed()
            }

            val books = booksListViewModel.books
            Log.d(
                "books",
                "BooksListViewModel.getBooksList() -> books count = ${books.count()}, ${
                    books.takeUnless { it.isNullOrEmpty() }?.let {
                        "first= ${
                            it.first().title
                        }, last= ${it.last().title}"
                    }
                }"
            )
            Log.d(
                "books",
                "booksListViewModel.getBooksList() -> books count = ${books.count()}, ${
                    books.takeUnless { it.isNullOrEmpty() }?.let {
                        "first= ${
                            it.first().title
                        }, last= ${it.last().title}"
                    }
                }"
            )

            val pager = findViewById<ViewPager2>(R.id.vp_book_details)
            pager.setPageTransformer(ScalePageTransformer())
            // The adapter gets a new ArrayList copied from the list at this moment, so later
            // changes to the view model's list do not alter the pages passed in here.
            pager.adapter = BookPagerAdapter(
                ArrayList(books),
                childFragmentManager,lifecycle
            )

            val pageCallback = PageChangeCallback(
                pager, this@BookDetailsBottomSheetFragment
            )
            pager.registerOnPageChangeCallback(pageCallback)

            // Both observers are bound to the view lifecycle and receive the inflated root, so
            // they stop receiving updates once the view is destroyed.
            booksListViewModel.currentIndex.observe(viewLifecycleOwner, CurrentPositionObserver(this@apply))
            booksListViewModel.booksLiveData.observe(viewLifecycleOwner, BooksListObserver(this@apply))
        }
    }
}
