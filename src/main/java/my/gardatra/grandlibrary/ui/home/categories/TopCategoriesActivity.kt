/*
 * Shows a screen whose toolbar carries the top-categories title and whose navigation button is
 * handled by a CloseClickListener given this activity. A CategoriesFragment ordered by
 * CategoryOrder.BOOKS_UPDATED_AT is added into the container.
 */
package my.gardatra.grandlibrary.ui.home.categories

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.reader.model.category.CategoryOrder
import app.categories.CategoriesFragment
import app.categories.CloseClickListener
import app.ui.util.addFragment
import com.ketabonline.R

class TopCategoriesActivity : AppCompatActivity() {

    companion object {

        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must supply both R.id.toolbar and R.id.container. If the toolbar were
        // absent, setting its title below would throw.
        setContentView(R.layout.container_activity)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.top_Categories)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            CloseClickListener(this)
        )

        // This runs only on the first onCreate, when savedInstanceState is null.
        if (savedInstanceState == null) addFragment(
            CategoriesFragment.newInstance(
                1,
                false,
                CategoryOrder.BOOKS_UPDATED_AT,
                true
            ),
            R.id.container,
            "my.gardatra.grandlibrary.ui.home.categories.CategoriesFragment"
        )
    }
}
