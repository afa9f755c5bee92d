package app.book.viewmodel

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import app.ui.util.getViewModel

/**
 * Resolves the [BookViewModel] for a fragment through Koin.
 *
 * @param fragment The Fragment instance that hosts the ViewModel.
 * @param owner    Provides the owner whose store keeps the ViewModel.
 */
class BookViewModelFactory(
    private val fragment: Fragment,
    private val owner: () -> ViewModelOwner
) : () -> BookViewModel {

    override fun invoke(): BookViewModel {
        // The owner's store holds the view model, so Koin returns the instance already in that
        // store or creates one.
        return fragment.getViewModel(
            qualifier = null,
            owner = owner,
            clazz = BookViewModel::class,
            parameters = null
        )
    }
}
