/*
 * Shows a screen whose toolbar carries the top-authors title and whose navigation button is
 * handled by a CloseClickListener given this activity. An AuthorsFragment sorted by
 * AuthorSortField.BOOKS_UPDATED_AT is added into the container.
 */
package my.gardatra.grandlibrary.ui.home.authors

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.author.AuthorSortField
import app.authors.ui.AuthorsFragment
import app.authors.ui.CloseClickListener
import app.ui.util.addFragment
import com.ketabonline.R

class TopAuthorsActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container_activity layout must contain both R.id.toolbar and R.id.container. The
        // toolbar is looked up next, and the fragment goes into the container.
        setContentView(R.layout.container_activity)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.top_Authors)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            CloseClickListener(this)
        )

        // This runs only on the first onCreate, when savedInstanceState is null.
        if (savedInstanceState == null) addFragment(
            AuthorsFragment.newInstance(
                1,
                false,
                AuthorSortField.BOOKS_UPDATED_AT
            ),
            R.id.container,
            "my.gardatra.grandlibrary.ui.home.authors.AuthorsFragment"
        )
    }
}
