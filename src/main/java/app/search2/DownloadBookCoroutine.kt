package app.search2

import android.util.Log
import app.data.Result
import com.ketabonline.R

/**
 * Fetches one book by id and publishes its download links. On failure it logs the error and
 * shows a task-failed message.
 */
class DownloadBookCoroutine(private val viewModel: SearchViewModel, private val bookId: Long) {
    suspend fun run() {
        viewModel.booksInteractions.getDownloadLinks(longArrayOf(bookId)).let {
                when (it) {
                    is Result.Success -> {
                        viewModel.downloadLinks.value = it.content.data
                    }
                    is Result.Failure -> {
                        it.exception.printStackTrace()
                        viewModel.showMessage(R.string.task_failed)
                        Log.e("download", "error ${it.exception.message}")
                    }
                    else -> Unit
                }
            }
    }
}
