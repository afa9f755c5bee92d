/*
 * Hosts the home screen's tab bar and search entry. A fragment argument decides whether it serves
 * the user's own library or the online bookstore. That flag sets the first tab's label and the
 * search hint. It is also passed to SearchActivity when search is launched. LibraryTabListener,
 * given this fragment and its root view, handles tab changes.
 */
package app.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.search.main.SearchActivity

class HomeFragment : Fragment() {

    /**
     * Stays false until onViewCreated reads the argument; launchSearchActivity forwards its
     * current value.
     */
    @JvmField
    var isUserHome = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isUserHome = arguments?.getBoolean(
            "arg is user home fragment", false) ?: false
        view.findViewById<RadioButton>(R.id.rb_bookstore).text =
            if (isUserHome) getString(R.string.my_library) else getString(R.string.bookstore)
        view.findViewById<EditText>(R.id.et_search).hint =
            if (isUserHome) getString(R.string.search_hint_my_library) else getString(R.string.search_hint_online)
        view.findViewById<RadioGroup>(R.id.rg_pages).setOnCheckedChangeListener(LibraryTabListener(this, view))
        // Checked after the listener is attached, so the listener fires for the starting tab,
        // though not if the button was already checked.
        view.findViewById<RadioButton>(R.id.rb_bookstore).isChecked = true
    }

    fun launchSearchActivity() {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("LOCAL_LIBRARY_SEARCH", isUserHome)
        // Request code 5 identifies this launch when the result comes back in onActivityResult.
        startActivityForResult(intent, 5)
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
