package app.book.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Builds the [ViewModelOwner] for the activity that hosts the fragment.
 */
internal class ViewModelStoreFactory(private val fragment: Fragment) :
    Function0<ViewModelOwner> {

    /**
     * Uses the activity's view model store and the activity as state registry owner.
     */
    override fun invoke(): ViewModelOwner {
        // requireActivity throws if the fragment is not attached to an activity.
        val viewModelStoreOwner: ViewModelStoreOwner = fragment.requireActivity()

        val activity = fragment.requireActivity()

        val viewModelStore: ViewModelStore = viewModelStoreOwner.viewModelStore

        // Using the activity's store lets fragments of one activity share a view model.
        return ViewModelOwner(viewModelStoreOwner, activity)
    }
}
