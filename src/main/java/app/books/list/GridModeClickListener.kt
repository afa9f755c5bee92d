/*
 * Switches the books list to grid mode when its popup icon is tapped, closing the popup first.
 */
package app.books.list

import android.view.View

class GridModeClickListener(private val popup: ViewModePopup, private val viewModel: BooksViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        viewModel.setViewType(BookViewMode.GRID)
    }
}
