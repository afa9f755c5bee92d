/*
 * Hosts the main search screen. It hands the search fragment an empty keyword and a flag saying
 * whether to search the local library, read from the launching intent.
 */
package my.gardatra.grandlibrary.ui.search.main

import android.os.Bundle
import app.search2.SearchMainFragment
import app.ui.util.replaceFragment
import com.ketabonline.R
import my.gardatra.grandlibrary.app.BaseActivity

class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)

        val args = intent.extras
        // Missing extras or a missing key both give false.
        val isLocalLibrarySearch = args?.getBoolean("LOCAL_LIBRARY_SEARCH") == true

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing tagged fragment, and adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag(SearchMainFragment.TAG) == null) {
            replaceFragment(SearchMainFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_KEYWORD", "")
                    putBoolean("local_search_key", isLocalLibrarySearch)
                }
            }, R.id.fragmentContainer, SearchMainFragment.TAG)
        }
    }
}
