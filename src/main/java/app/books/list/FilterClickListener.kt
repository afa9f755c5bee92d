/*
 * Opens the book filter sheet, passing the fragment's book type key under "books type". The key is
 * null when the fragment has no book type.
 */
package app.books.list

import android.os.Bundle
import android.util.Log
import android.view.View

import app.books.filter.BookFilterSheet

class FilterClickListener(private val fragment: BooksFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.d("Books", "showFilterOptions")
        val booksType = fragment.bookType?.key
        // The sheet is shown without a tag, so it cannot later be looked up by tag.
        BookFilterSheet().apply {
            arguments = Bundle().apply {
                putString("books type", booksType)
            }
        }.show(fragment.parentFragmentManager, null)
    }
}
