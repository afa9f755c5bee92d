/*
 * Reads a file as UTF-8 JSON and parses it with Gson into a BookFile, closing the reader through
 * use even if parsing throws, and returns the result behind a WeakReference.
 */
package app.book.storage

import android.util.Log
import app.api.model.BookFile
import com.google.gson.Gson
import java.io.File
import java.io.InputStreamReader
import java.lang.ref.WeakReference

class LoadBookJob(private val file: File) {
    fun load(): WeakReference<BookFile> {
        Log.d("book", "loadBook:" + file.name)
        val gson = Gson()
        val reader = InputStreamReader(file.inputStream(), Charsets.UTF_8).buffered()
        val bookFileObj = reader.use { gson.fromJson(it, BookFile::class.java) }
        return WeakReference(bookFileObj)
    }
}
