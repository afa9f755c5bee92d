/*
 * Shows saved search results in a fragment placed in the activity's content view. It passes along
 * the user-library flag from the launching intent.
 */
package my.gardatra.grandlibrary.ui.search.saved

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.search.keywords.SavedResultsFragment
import app.ui.util.addFragment
import com.ketabonline.R

class SavedSearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_saved_results_activity)

        val args = intent.extras
        // Comparing with true turns null extras or an absent key into false.
        val flag = args?.getBoolean("saved_search_user_library_flag") == true

        // The tag check stops a restored activity from adding a second copy of the fragment.
        if (supportFragmentManager.findFragmentByTag(FTAG) == null) {
            addFragment(SavedResultsFragment().apply {
                arguments = Bundle().apply { putBoolean("arg_is_user_library", flag) }
            }, android.R.id.content, FTAG, true)
        }
    }

    companion object {
        private val FTAG = "SavedSearchFragment"
    }
}
