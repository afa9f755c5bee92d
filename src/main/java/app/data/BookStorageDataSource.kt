/*
 * Declares fetching one book by id inside a WeakReference, and listing every stored id.
 */
package app.data

import app.reader.model.Book
import java.lang.ref.WeakReference

interface BookStorageDataSource {
    suspend fun getBookById(id: Long): Result<WeakReference<Book>>
    suspend fun getAllBookIds(): Result<List<Long>>
}
