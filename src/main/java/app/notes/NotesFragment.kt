/*
 * Shows a searchable list of the book's notes and highlights, using a BookViewModel shared with
 * the hosting activity. Once the view exists, it loads the notes, adds a clear button to the
 * search field and sends search input to the view model. It then observes notesData and
 * partNotesData, and each observer is given this fragment.
 */
package app.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.book.viewmodel.BookViewModel
import app.ui.util.addSearchWatcher
import app.ui.util.setClearButton
import com.ketabonline.R
import kotlinx.android.synthetic.main.fragment_notes.view.et_search
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotesFragment : Fragment() {

    // shared with the hosting activity
    val viewModel: BookViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_notes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loadNotes()
        context?.let {
            val searchIcon = ContextCompat.getDrawable(it, R.drawable.ic_search_black_24dp)
            val drawableRight = ContextCompat.getDrawable(it, R.drawable.ic_close_black_24dp)
            if(drawableRight != null)
                // The clear button is set only when the close icon resolves, and its callback does
                // nothing here.
                requireView().et_search.setClearButton(drawableRight, null, null, searchIcon, {
                })
        }

        // Short input and clearing both go back to the full list through loadNotes, and only input
        // that triggers onSearch reaches searchNotes.
        requireView().et_search.addSearchWatcher(
                onSearch = {
                     viewModel.searchNotes(it)
                },
                onMinLengthTyped = { viewModel.loadNotes() },
                onClear = { viewModel.loadNotes() })

        viewModel.notesData.observe(viewLifecycleOwner, NotesListObserver(this))
        viewModel.partNotesData.observe(viewLifecycleOwner, HighlightsObserver(this))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
