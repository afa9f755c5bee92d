/*
 * Shows the user's saved search keywords and handles editing and deleting them. On view creation
 * it reads a library-mode flag from the arguments and asks the view model to load the keywords for
 * that mode. It then observes the view model's three LiveData streams, tied to the view lifecycle.
 * A swipe callback puts an edit button and a delete button on the left side of each row, and none
 * on the right.
 */
package app.search.keywords

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.swipe.SwipeActionCallback
import app.swipe.SwipeButton
import com.ketabonline.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [Fragment] listing the saved search keywords.
 *
 */
class SavedResultsFragment : Fragment() {

  companion object {
    const val EMPTY_COUNT = 0
  }

  // Create the viewModel
  val viewModel: SavedResultsViewModel by viewModel()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
      LayoutInflater.from(context).inflate(R.layout.search_saved_results_fragment, container, false)

  @SuppressLint("FragmentLiveDataObserve")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The `!!` throws if the layout has no toolbar with this id.
    this.view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(ActivityFinishListener(this))

    // A missing arguments bundle and an absent flag both give false.
    val userLibraryMode = arguments?.getBoolean("arg_is_user_library") == true
    // Observers attached below still get this list, because LiveData hands its latest value to a
    // newly active observer.
    viewModel.getAllSearchUserKeyword(userLibraryMode)
    Log.d("SavedSearchDialog", "onViewCreated")
    viewModel.keywordsLiveData.observe(viewLifecycleOwner, SearchKeywordsObserver(this))
    SavedResultsSwipeCallback(
        context = view.context,
        recyclerView = this.view?.findViewById(R.id.rv_savedSearchKeywords),
        view = view,
        fragment = this,
        isUserLibrary = userLibraryMode)
    // This is a shared static width, and it is assigned only after the callback above has been
    // built.
    SwipeButton.buttonWidth = 95
    viewModel.selectedKeywordLiveData.observe(viewLifecycleOwner, EditKeywordResultObserver(this))
    viewModel.deleteResultLiveData.observe(viewLifecycleOwner, DeleteSearchObserver(this, view))
  }

  class SavedResultsSwipeCallback(
      context: Context,
      recyclerView: RecyclerView?,
      private val view: View,
      private val fragment: SavedResultsFragment,
      private val isUserLibrary: Boolean
  ) : SwipeActionCallback(context, recyclerView) {

    /**
     * Edit is added before delete. The delete listener also receives the library flag, so it works
     * on the same keyword set that was loaded.
     */
    override fun addLeftButtons(viewHolder: RecyclerView.ViewHolder, buttons: MutableList<SwipeButton>) {
      buttons.apply {
        add(SwipeButton(
            view.context, fragment.getString(R.string.swipe_action_edit), ContextCompat.getColor(view.context, R.color.blue_with_a_hint_of_purple),
            KeywordSelectListener(fragment)
        ))
        add(SwipeButton(
            view.context, fragment.getString(R.string.swipe_action_delete), ContextCompat.getColor(view.context, R.color.pale_red),
            KeywordPageListener(fragment, isUserLibrary)
        ))
      }
    }

    /**
     * Adds no buttons, so this side has no swipe actions.
     */
    override fun addRightButtons(viewHolder: RecyclerView.ViewHolder, buttons: MutableList<SwipeButton>) {
    }
  }
}
