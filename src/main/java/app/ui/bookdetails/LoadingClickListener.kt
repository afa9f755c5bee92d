package app.ui.bookdetails

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The download button: fetches the current book's download link; DownloadStartObserver then hands
 * it to the download service.
 */
class LoadingClickListener(private val fragment: BookDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.bookDetailsViewModel.viewModelScope.launch {
            CurrentBookDownloader(fragment.bookDetailsViewModel).run()
        }
    }
}
