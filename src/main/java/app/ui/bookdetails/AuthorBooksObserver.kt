/*
 * Opens the list of the chosen author's books on top of the current screen, then clears the
 * choice.
 */
package app.ui.bookdetails

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.author.Author
import app.books.list.BooksFragment
import app.ui.util.addFragment

/**
 * Opens the books of the tapped author ("AUTHOR-<id>-false"), then clears the selection.
 */
class AuthorBooksObserver(private val fragment: BookDetailsFragment) : Observer<Author?> {
    override fun onChanged(author: Author?) {
        // The reset at the end sends null back through this observer, and this return ends that
        // pass; the reset also keeps a replayed author from opening the list again.
        author ?: return
        (fragment.activity as? AppCompatActivity)?.apply {
            val booksFragment = BooksFragment()
            // For example, an author with id 12 gives "AUTHOR-12-false".
            booksFragment.arguments = bundleOf(
                "toolbar-title" to author.name.toString(),
                "book-type-arg" to "AUTHOR-${author.id}-false"
            )
            // Added over android.R.id.content and put on the back stack, so Back returns to the
            // details.
            addFragment(booksFragment, android.R.id.content, "BooksFragment", true)
        }
        fragment.bookDetailsViewModel.selectedAuthor.value = null
    }
}
