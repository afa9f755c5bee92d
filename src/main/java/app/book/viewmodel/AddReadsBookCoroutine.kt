/*
 * Adds a read record for one book with the given read time through the book data source, then logs
 * whether the call succeeded or failed, returning nothing to its caller.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result
import app.reader.model.SourceType
import java.util.Locale

class AddReadsBookCoroutine(
    private val viewModel: BookViewModel,
    private val bookId: String,
    private val readTime: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Locale.ROOT keeps the lowercase source tag the same whatever the device locale is.
        when (val result = viewModel.bookInteractions.bookRepository.repository.dataSource.addReadsBook(
            bookId = bookId, readTime = readTime,
            SourceType.APP.name.lowercase(Locale.ROOT)
        )) {
            is Result.Success -> {
                Log.e("BookReadAdd", "Success")

            }
            is Result.Failure -> {
                Log.e("BookReadAdd", "BookReadAdd")
                result.exception.printStackTrace()
            }
        }
    }
}
