package my.gardatra.grandlibrary.app.network.download

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.data.Result as Response
import app.reader.model.Book
import app.reader.model.IndexItem
import app.settings2.AppPreferences
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookDao
import app.cache.db.CacheDao
import app.cache.db.DownloadEntity
import app.cache.db.OperationEntity
import app.cache.category.dao.CategoryBookCrossRef
import app.book.storage.LoadBookJob
import app.ui.util.downloadBook
import app.ui.util.toBookEntity
import app.ui.util.toDomain
import app.ui.util.toIndexEntity
import app.ui.util.toPageStatus
import app.ui.util.toPartEntity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import my.gardatra.grandlibrary.data.api.BooksAPI
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.zip.ZipInputStream

/**
 * Keys shared by input, output and progress data; callers that enqueue or observe this worker must
 * use the same strings.
 */
const val FILE_ID = "FILE_ID"
const val BOOKS_DIR_PATH = "BOOKS_DIR_PATH"
const val ZIP_FILE_PATH = "ZIP_FILE"
const val JSON_FILE_PATH = "JSON_FILE"
const val INFO = "INFO"
const val PROGRESS_PERCENT = "PROGRESS_PERCENT"

class FileWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Kept for FirebaseAnalytics.getInstance, which is called both after a successful save and
     * when errors are reported.
     */
    val context = context

    /**
     * These Koin dependencies are resolved lazily, on first access inside doWork or
     * saveDownloadedBook, not when the worker is built.
     */
    val bookDao: BookDao by inject()
    val booksApi: BooksAPI by inject()
    val downloadDao: CacheDao by inject()
    val database: AppPreferences by inject()

    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {

            // The id falls back to -1 when it is absent and is only echoed back in the failure
            // output data.
            val bookId = inputData.getLong(FILE_ID, -1)
            val bookPathName = inputData.getString(BOOKS_DIR_PATH)
            val destinationDir: File?
                    = bookPathName?.let { File(bookPathName) }
            Log.d("response", "file worker -> BOOKS_DIR_PATH = ${destinationDir?.path}")

            destinationDir?.let {
                val zipFilePathName = inputData.getString(ZIP_FILE_PATH)
                // takeIf turns a path that does not exist on disk into null, so a stale path
                // counts the same as a missing one.
                val zipFile = zipFilePathName?.let { File(zipFilePathName) }?.takeIf { it.exists() }
                zipFile?.let {
                    Log.d("response", "file worker -> ZIP_FILE_PATH = ${zipFile.path}")
                    // Extraction has to finish before the JSON file is looked up, since that file
                    // may be one of the archive's entries.
                    unzip(
                        fileZip = zipFile,
                        destinationDir = destinationDir
                    )

                    val jsonFilePathName = inputData.getString(JSON_FILE_PATH)?.let {
                        Log.d("response", "file worker -> JSON_FILE_PATH = $it")
                        File(it)
                    }?.takeIf { it.exists() }
                    jsonFilePathName?.let {
                        Log.d("response", "file worker -> jsonFile exists path = ${it.path}")
                        LoadBookJob(it).load().get()?.let { book ->
                            Log.d("response", "file worker -> saving book: ${book.title}")
                            book.toDomain().get()?.let { prevValue ->
                                when (val res = saveDownloadedBook(prevValue)) {
                                    is Response.Success -> {
                                        res.content.get()?.let {
                                            Log.d(
                                                "response",
                                                "successfully saved ${it.title}, bookId = ${it.id}"
                                            )
                                            // Records a successful save with the stored book's id
                                            // and title.
                                            FirebaseAnalytics.getInstance(context).logEvent(
                                                "SaveBook",
                                                bundleOf(
                                                    "bookId" to it.id,
                                                    "bookTitle" to it.title.toString()
                                                )
                                            )
                                            // The success output carries the saved book's id under
                                            // FILE_ID so observers can match the result to the
                                            // download.
                                            Result.success(
                                                workDataOf(
                                                    FILE_ID to it.id
                                                )
                                            )
                                        }
                                    }
                                    is Response.Failure -> {
                                        Log.e(
                                            "response",
                                            "error at saveDownloadedBook, message: ${res.exception}"
                                        )
                                        // A failure still reports the parsed book's id, together
                                        // with the exception message under INFO.
                                        Result.failure(
                                            workDataOf(
                                                INFO to res.exception.message,
                                                FILE_ID to book.id
                                            )
                                        )
                                    }
                                }

                            }
                        }
                    } ?: Result.failure(workDataOf(INFO to "missing json file", FILE_ID to bookId))
                }
            } ?: Result.failure(workDataOf(INFO to "missing download path", FILE_ID to bookId))
        }
    }

    private fun unzip(fileZip: File, destinationDir: File) {
        if (!fileZip.exists()) return
        ZipInputStream(BufferedInputStream(FileInputStream(fileZip))).use { zis ->
            var zipEntry = zis.nextEntry
            val buffer = ByteArray(8192)
            // The trailing separator makes the prefix test strict: with destination /books, an
            // entry resolving to /books2/x does not match "/books/" and is skipped.
            val destinationPath = destinationDir.canonicalPath + File.separator
            while (zipEntry != null) {
                val newFile = File(destinationDir, zipEntry.name)
                // entries resolving outside the destination directory are skipped
                if (!newFile.canonicalPath.startsWith(destinationPath)) {
                    zipEntry = zis.nextEntry
                    continue
                }
                // A directory entry needs itself created, and a file entry needs its parent
                // created.
                val dir = if (zipEntry.isDirectory) newFile else newFile.parentFile
                // An existing directory short-circuits the check, so mkdirs runs only when the
                // directory is absent; if mkdirs then returns false, the whole unzip aborts with
                // an exception.
                if (dir?.isDirectory != true && dir?.mkdirs() != true) {
                    throw FileNotFoundException("Failed to ensure directory: ${dir?.absolutePath}")
                }
                if (!zipEntry.isDirectory) {
                    FileOutputStream(newFile).use { fos ->
                        var len: Int
                        // read on the ZipInputStream returns -1 at the end of the current entry,
                        // not the whole archive, so each file gets only its own bytes.
                        while (zis.read(buffer).also { len = it } != -1) {
                            fos.write(buffer, 0, len)
                        }
                    }
                }
                zipEntry = zis.nextEntry
            }
        }
    }

    /**
     * Walks the index tree depth first, inserting one status row per item before visiting its
     * children.
     */
    suspend fun saveBookIndex(item: IndexItem) {
        val downloadStatus = bookDao.getBookMetaPair(item.bookId, item.indexId)
        // An item already stored for this book is skipped along with its entire subtree, because
        // the recursion below is never reached.
        if (downloadStatus != null) return
        else {
            bookDao.insertBookStatus(item.toIndexEntity())
            item.children.forEach { saveBookIndex(it) }
        }
    }

    suspend fun saveDownloadedBook(book: Book): Response<WeakReference<Book>> {

        // A book stored earlier with status READY is rejected outright, so a repeated download of
        // a finished book ends as a worker failure.
        val downloadStatus = bookDao.getBookById(bookId = book.id)?.downloadStatus

        if (downloadStatus == "READY") {
            return Response.Failure(null, Exception("fileWorker ${book.title} was saved before!, status=>$downloadStatus"))
        }

        // Maps a step name such as "pages" to its exception message; it is filled by every step
        // and decides the final outcome.
        val errMap = HashMap<String, String>()
        reportProgress(book, 0)

        //categories
        try {
            book.categoriesIds?.let { catIds ->
                Log.d("book", "1- saving ${catIds.size} categories...")
                catIds.forEach {
                    bookDao.updateBookCrossRefs(
                        CategoryBookCrossRef(
                            categoryId = it,
                            bookId = book.id
                        )
                    )
                }
            }
            reportProgress(book, 10)
        } catch (e: Exception) {
            e.printStackTrace()
            errMap["categories"] = e.message ?: "unknown"
        }

        //authors
        try {
            book.authorsIds?.let { authorsIds ->
                Log.d("fileWorker", "2- saving ${authorsIds.size} authors...")
                authorsIds.forEach { authorId ->
                    bookDao.insertBookAuthorCrossRef(
                        BookAuthorCrossRef(
                            book_id = book.id,
                            author_id = authorId
                        )
                    )
                }
            }
            reportProgress(book, 20)
        } catch (e: Exception) {
            e.printStackTrace()
            errMap["authors"] = e.message ?: "unknown"
        }

        //pages
        try {
            book.pages?.let { pages ->
                Log.d("fileWorker", "3- saving ${pages.size} pages...")
                val statuses = pages.map { page ->
                    if (page.part.id.toLong() == 0L) {
                        bookDao.updateBookRecord(
                            toPartEntity(
                                part = page.part,
                                bookId = book.id
                            )
                        )
                    }
                    page.toPageStatus()
                }
                bookDao.insertPages(statuses)
            }
            reportProgress(book, 30)
        } catch (e: Exception) {
            e.printStackTrace()
            errMap["pages"] = e.message ?: "unknown"
        }

        //parts
        try {
            book.parts?.let { parts ->
                Log.d("fileWorker", "4- saving ${parts.size} parts...")
                val partEntity = parts.map {
                    toPartEntity(part = it, bookId = book.id)
                }
                bookDao.updateBookRecords(partEntity)

            }
            reportProgress(book, 40)
        } catch (e: Exception) {
            e.printStackTrace()
            errMap["parts"] = e.message ?: "unknown"
        }

        //index
        try {
            // The total is taken before the loop; forEach on an empty list never divides, so a
            // zero total cannot produce NaN progress.
            val total = book.index?.size ?: 0
            book.index?.let { index ->
                Log.d("fileWorker", "5- saving ${index.size} index...")
                var saved = 0
                index.forEach { item ->
                    saveBookIndex(item)
                    saved++
                    reportProgress(book, (saved.toFloat() / total * 55 + 40).toInt())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errMap["index"] = e.message ?: "unknown"
        }

        // errors made only of unique-constraint failures still count as a successful download
        var successDownload = errMap.isEmpty() || errMap.count { it.value.contains("UNIQUE") } == errMap.size

        //book
        // a failed download report leaves the saved book a success
        var bookSaved = false
        try {
            Log.d("fileWorker", "6- saving book(${book.title})...")
            Log.e("fileWorker", "6- saving book(${book.title})...")

            // The existing row is read so that the favourite flag set by the user survives being
            // overwritten by the freshly parsed entity.
            val bookEntity = bookDao.getBookById(bookId = book.id)
            val isFav = bookEntity?.favourite ?: false
            val entity = toBookEntity(book).apply {
                favourite = isFav
            }
            if (successDownload) {
                // Only a download whose earlier steps succeeded, or failed only on UNIQUE
                // constraints, is marked READY; otherwise the entity keeps the status toBookEntity
                // gave it.
                entity.downloadStatus = "READY"
            }
            Log.d("fileWorker", "bookDao.insert -> downloadStatus = ${entity.downloadStatus}")
            Log.d("fileWorkers", " ${entity.downloadDate}")
            // -1L signals that the row already exists; a -1 returned by insertBook itself also
            // leads to the update below.
            val bookId = if (bookEntity == null) bookDao.insertBook(entity) else -1L
            Log.d("fileWorker", "bookDao.insert -> bookId = ${bookId}")


            if (bookId == -1L) {
                bookDao.updateBook(entity)
                Log.d("fileWorker", "bookDao.update -> bookId = ${entity.bookId}")
            }

            //book saved or failed
            Log.d("fileWorker", "-  book(${book.title}) saved  -")
            // The flag is set before the reporting calls, so an exception thrown by the API call
            // or the pending-operation inserts no longer changes successDownload.
            bookSaved = true
            reportProgress(book, 100)

            // logged-in users report the download to the API, others record a pending operation
            if (database.Session().isLoggedIn) {
                database.Session().token?.let { token ->
                    booksApi.downloadBook(token, book.id)
                }
            } else {
                // The operation row's generated id links the DownloadEntity below to that pending
                // operation.
                val operationId = downloadDao.insertOperation(
                    OperationEntity(
                        status = "PENDING",
                        createdAt = Calendar.getInstance().timeInMillis,
                        requestAt = Calendar.getInstance().timeInMillis
                    )
                )
                downloadDao.insertDownloadEntity(
                    DownloadEntity(
                        bookId = book.id,
                        isDownload = 1,
                        opId = operationId
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errMap["book"] = e.message ?: "unknown"
            // When the book row itself could not be written, success is recomputed with the "book"
            // error included, and it stays true only if every recorded error mentions UNIQUE.
            if (!bookSaved) successDownload = errMap.count { it.value.contains("UNIQUE") } == errMap.size
        }

        Log.d("fileWorker", "saveDownloadedBook(${book.title}) -> errors = $errMap")
        Log.d(
            "fileWorker",
            "saveDownloadedBook(${book.title}) -> bookStatus = ${book.downloadStatus}"
        )

        // Any recorded error is sent to analytics with the device model, even when all errors were
        // UNIQUE failures and the download still counts as successful.
        if (errMap.size > 0) {
            FirebaseAnalytics.getInstance(context).logEvent(
                "BookSaveErrors",
                bundleOf(
                    "deviceId" to android.os.Build.MODEL + "-" + android.os.Build.DEVICE,
                    "errors" to errMap
                )
            )
        }

        // doWork reads the book back through get() on this WeakReference to log it and build its
        // output data.
        return if (successDownload) Response.Success(WeakReference(book))
        else {
            // Each error becomes an entry such as "-pages:message", and the list is embedded in
            // the failure message that doWork puts under INFO.
            val finalErrors =  errMap.map { "-${it.key}:${it.value}" }
            Response.Failure(null, Exception("book save failed at:$finalErrors"))
        }
    }

    /**
     * The literal key here has the same value as the PROGRESS_PERCENT constant, so observers can
     * read the percentage with that constant.
     */
    private suspend fun reportProgress(progress: Book, value: Int) {
        setProgress(workDataOf(FILE_ID to progress.id, "PROGRESS_PERCENT" to value))
    }

}
