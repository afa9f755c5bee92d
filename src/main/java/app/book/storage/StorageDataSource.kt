/*
 * Reads downloaded books from a "books" folder under the app's internal files directory, where
 * each book is a JSON file named after its numeric id. getBookById parses one such file on the IO
 * dispatcher and returns it wrapped in a weak reference. getAllBookIds lists the folder and turns
 * each file name's part before the first dot into an id. Both report problems as Result.Failure
 * instead of throwing, and both get the folder path from getBooksDirectory.
 */
package app.book.storage

import android.content.Context
import android.util.Log
import app.api.model.BookFile
import app.data.BookStorageDataSource
import app.data.Result
import app.reader.model.Book
import app.ui.util.toWeakReference
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference

class StorageDataSource(val context: Context) :
    BookStorageDataSource {
    override suspend fun getBookById(id: Long): Result<WeakReference<Book>> {
        return try {
            val bookFile = withContext(Dispatchers.IO) {
                // With no files directory the block yields null, which becomes the same "file not
                // found!!" failure as a missing file.
                val dir = getBooksDirectory() ?: return@withContext null
                val file = File(dir, "$id.data.json")
                if (file.exists()) {
                    Log.d("book", "loadBook:${file.name}")
                    val bookFile: BookFile =
                        file.bufferedReader().use { Gson().fromJson(it, BookFile::class.java) }
                    return@withContext bookFile.toWeakReference()
                }
                return@withContext null
            }
            if (bookFile == null) Result.Failure(
                exception = NullPointerException("file not found!!")
            ) else Result.Success(bookFile)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    /**
     * Only builds the path and never creates or checks the folder, so callers must handle a folder
     * that does not exist yet.
     */
    fun getBooksDirectory(): File? {
        val filesDir = context.filesDir
        return filesDir?.let { File(it, "books") }
    }

    override suspend fun getAllBookIds(): Result<List<Long>> {
        val result = try {
            val directory = when (val dataStore = getBooksDirectory()) {
                null -> Result.Failure(exception = Exception("path to downloaded books not found"))
                else -> if (!dataStore.exists()) Result.Success(emptyList<String>()) else if (dataStore.isDirectory) {
                    val fileNames: Array<out String> =
                        dataStore.list() ?: return Result.Failure(exception = Exception("directory is empty"))

                    Result.Success(fileNames.filterNotNull())
                } else {
                    Result.Failure(exception = Exception("${dataStore.path} is not a directory"))
                }
            }

            directory
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
        // Failures from either branch pass through unchanged; only the success branch turns file
        // names into ids.
        return when (result) {
            is Result.Success -> Result.Success(
                content = buildList {
                    result.content.forEach { fileName ->
                        Log.d("files", "fileName: $fileName")
                        // For example "42.data.json" splits to "42" and adds 42, while a name like
                        // "cover.png" has no numeric first part and is silently skipped.
                        fileName.split(".").firstOrNull()?.toLongOrNull()?.let { add(it) }
                    }
                }
            )

            is Result.Failure -> Result.Failure(
                exception = result.exception
            )
        }
    }
}
