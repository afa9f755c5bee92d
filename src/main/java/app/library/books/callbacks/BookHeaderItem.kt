/*
 * A Groupie row that shows a header in the search results. The header text is taken from an
 * HtmlContainer's toString() and bound into the search_results_book_header_item layout.
 */
package app.library.books.callbacks

import android.view.View
import android.widget.TextView
import app.reader.model.HtmlContainer
import app.ui.binding.BookHeaderItemBinding
import com.ketabonline.R
import com.xwray.groupie.viewbinding.BindableItem

class BookHeaderItem constructor(
        private val title: HtmlContainer
) : BindableItem<BookHeaderItemBinding>() {
    override fun bind(viewBinding: BookHeaderItemBinding, position: Int) {
        viewBinding.subtitleView.setText(title.toString())
    }

    override fun initializeViewBinding(view: View): BookHeaderItemBinding {
        // This cast throws a ClassCastException unless the root view of the inflated layout is a
        // TextView.
        return BookHeaderItemBinding.bind(view as TextView)
    }

    override fun getLayout(): Int {
        return R.layout.search_results_book_header_item
    }
}
