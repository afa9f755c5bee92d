/*
 * Abstract Fragment base that LibraryFragment extends; its onViewCreated reads the integer "arg
 * page number" argument.
 */
package app.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class PagedFragment: Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getInt("arg page number")
    }
}
