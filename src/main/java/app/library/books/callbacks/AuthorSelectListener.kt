/*
 * Opens the list of an author's books when an author is clicked. It reads the user_library flag
 * from the results fragment's arguments and pushes a BooksFragment into the fragment container,
 * added to the back stack.
 */
package app.library.books.callbacks

import androidx.appcompat.app.AppCompatActivity
import app.author.Author
import app.authors.ui.AuthorsAdapter
import app.books.list.BooksFragment
import app.ui.util.addFragment
import com.ketabonline.R

class AuthorSelectListener constructor(private val fragment: SearchResultsFragment2) : AuthorsAdapter.AuthorClickListener {
    override fun onAuthorClick(author: Author) {
        // The click is ignored when the fragment has no activity or its activity is not an
        // AppCompatActivity.
        val activity = (fragment.activity as? AppCompatActivity) ?: return
        val userLibraryMode = fragment.arguments?.getBoolean("user_library") == true
        addFragment(
            activity,
            BooksFragment.newAuthorInstance(author, userLibraryMode),
            R.id.fragmentContainer, "BooksFragment", true
        )
    }
}
