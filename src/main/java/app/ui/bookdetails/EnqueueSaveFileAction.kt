/*
 * When a book is not a favourite, starts watching the unique save-file work. Each list of running
 * or succeeded work infos goes to an install-status observer, which is paired with a
 * favourite-check handler built for the book wrapper.
 */
package app.ui.bookdetails

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.api.model.BookWrapper

class EnqueueSaveFileAction constructor(private val viewModel: BookDetailsFragment,
                                        private val bookWrapper: BookWrapper) : Function2<Int, Boolean, Unit> {

    override fun invoke(bookId: Int, isFavorite: Boolean) {
        // Favourite books skip the watch entirely; if the fragment has no context, nothing is
        // observed either.
        if (!isFavorite) {
            val handler = FavoriteCheckHandler(viewModel, bookWrapper)
            val context: Context? = viewModel.context
            if (context != null) {
                // watch the unique "save-file" work while it is running or once it has succeeded
                val query = WorkQuery.Builder.fromUniqueWorkNames(listOf("save-file"))
                        .addStates(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.RUNNING))
                        .build()
                // Observation ends with the fragment's view lifecycle; each invocation registers
                // another observer on a new live data.
                WorkManager.getInstance(context).getWorkInfosLiveData(query)
                        .observe(viewModel.viewLifecycleOwner,
                                InstallStatusObserver(handler, viewModel))
            }
        }
    }
}
