/*
 * Writes the fragment's author id into the scroll position LiveData, and does nothing when there
 * is no author id.
 */
package app.books.list

import android.view.View

class CountClickListener(private val fragment: BooksFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.authorId?.let {
            fragment.viewModel.scrollPosition.value = it
        }
    }
}
