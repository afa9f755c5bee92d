/*
 * Checks books saved as downloaded files against their rows in the database and repairs the rows
 * from the stored book where they disagree. doWork reads the ids of the stored files and loads
 * their status rows in one call. processDbBookCheckResponse then loads each book from storage and
 * hands it to processBookJsonDataResponse, which rebuilds a BookStatus from the book and compares
 * it field by field with the database row. When any check fails, a "BookErrors" analytics event is
 * logged and fixBookIssues calls one fix method per failed check; each fix logs a "BookFix" event
 * and writes the stored book's data back through BookCheckInteractions.
 */
package my.gardatra.grandlibrary.app.network.download

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.reader.model.Book
import app.reader.model.DownloadState
import app.bookcheck.BookCheckResult
import app.bookcheck.BookStatus
import app.interactions.BookCheckInteractions
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

/**
 * A WorkManager coroutine worker that is also a KoinComponent, so it can inject its dependency
 * without taking it as a constructor parameter.
 */
class DownloadedBooksRestorationWorker(
        val context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved lazily by Koin on first use in doWork, so a missing binding surfaces only when the
     * worker runs.
     */
    private val database: BookCheckInteractions by inject()

    override suspend fun doWork(): Result {

        val idsOfDownloadedFilesResponse = database.getIdsOfDownloadedFiles()
        if (idsOfDownloadedFilesResponse is app.data.Result.Failure) {
            // The failure output carries the exception message under the "error message" key, so
            // an observer of the work can read why the id lookup failed.
            val output = workDataOf("error message" to idsOfDownloadedFilesResponse.exception.message)
            return Result.failure(output)
        } else {
            val bookIds = (idsOfDownloadedFilesResponse as app.data.Result.Success).content
            Log.d("files", "bookIds stored in downloads dir: $bookIds")
            Log.d("files", "get books check from database")
            // Status rows for all stored ids are fetched in a single call rather than one call per
            // book.
            val dbBookInfoCheckResponse = database.getBooksInfo(bookIds)
            return processDbBookCheckResponse(dbBookInfoCheckResponse)
        }
    }

    /**
     * Returns failure only when the status lookup itself fails. After that, the per-book outcomes
     * are printed or reported but never change the worker's result.
     */
    private suspend fun processDbBookCheckResponse(dbBookInfoCheckResponse: app.data.Result<List<BookStatus>>): Result {
        if (dbBookInfoCheckResponse is app.data.Result.Failure<*>) {
            Log.d("files", "processDbBookCheckResponse => FAILED")
            dbBookInfoCheckResponse.exception.printStackTrace()
            return Result.failure()
        } else {
            val dbBooksInfo = (dbBookInfoCheckResponse as app.data.Result.Success).content
            // With no rows to check, the worker succeeds without reading any book from storage.
            if (dbBooksInfo.isEmpty()) {
                return Result.success()
            } else {
                // Books are checked one after another. A failed storage load is printed inside
                // processBookJsonDataResponse and the loop moves on, but an exception thrown there
                // stops the loop for the remaining books.
                for (bookInfoCheck in dbBooksInfo) {
                    Log.d("files", "checking book in Database: $bookInfoCheck")
                    val fileResponse = database.getBookFromStorage(bookInfoCheck.bookId)
                    processBookJsonDataResponse(fileResponse, bookInfoCheck)
                }
                return Result.success()
            }
        }
    }

    /**
     * Rebuilds the stored book's status, compares it with the database row and collects every
     * mismatch into a summary map. "expected" holds the stored book's value and "was" holds the
     * database value.
     */
    private suspend fun processBookJsonDataResponse(fileResponse: app.data.Result<WeakReference<Book>>, dbBookInfoCheck: BookStatus) {
        if (fileResponse is app.data.Result.Success) {

            // The reference holds its book, so it is not cleared; a null would skip the book with no log and no
            // report.
            fileResponse.content.get()?.let { b ->

                val bookDownloadStatus = DownloadState.valueOf(b.downloadStatus)
                // The full author list is counted first and the id list is the fallback, with -1
                // when both are null. For example, authors null and authorsIds of size 3 gives 3.
                val bookAuthors = b.authors?.size ?: b.authorsIds?.size ?: -1
                val bookCategories = b.categories?.size ?: b.categoriesIds?.size ?: -1
                val bookIndexCount = b.index?.size ?: -1
                val bookPartsCount = b.parts?.size ?: -1
                val bookPageCount = b.pages_count ?: -1
                // When the stored book has no pages, its page id list is empty, so no page can
                // count as missing.
                val bookPageIds = b.pages?.map { it.pageId } ?: arrayListOf()

                val bookInfoCheck = BookStatus(b.id, bookDownloadStatus, bookAuthors, bookCategories, bookIndexCount, bookPageCount, bookPartsCount, bookPageIds)
                Log.d("files", "checking book in database:$dbBookInfoCheck with book from Json File:$bookInfoCheck")

                //determine result

                val summary = hashMapOf<String, Any>()
                summary["bookId"] = bookInfoCheck.bookId
                val downloadStatusOK = if (dbBookInfoCheck.downloadStatus != bookInfoCheck.downloadStatus) {
                    summary["downloadStatus-error"] = "expected:${bookInfoCheck.downloadStatus}, was:${dbBookInfoCheck.downloadStatus}"
                    false
                } else true
                val authorsCountOK = if (bookInfoCheck.authorsCount != dbBookInfoCheck.authorsCount) {
                    summary["authorsCount-error"] = "expected:${bookInfoCheck.authorsCount}, was:${dbBookInfoCheck.authorsCount}"
                    false
                } else true
                val categoriesCountOK = if (bookInfoCheck.categoriesCount != dbBookInfoCheck.categoriesCount) {
                    summary["categoriesCount-error"] = "expected:${bookInfoCheck.categoriesCount}, was:${dbBookInfoCheck.categoriesCount}"
                    false
                } else true
                val indexCountOK = if (bookInfoCheck.indexCount != dbBookInfoCheck.indexCount) {
                    summary["indexCount-error"] = "expected:${bookInfoCheck.indexCount}, was:${dbBookInfoCheck.indexCount}"
                    false
                } else true
                val pagesCountOK = if (bookInfoCheck.pageCount != dbBookInfoCheck.pageCount) {
                    summary["pageCount-error"] = "expected:${bookInfoCheck.pageCount}, was:${dbBookInfoCheck.pageCount}"
                    false
                } else true
                // Unlike the other counts, parts fail only when the stored book has more than the
                // database. Stored 5 against database 4 fails, while stored 4 against database 5
                // passes.
                val partsCountOK = if (bookInfoCheck.partsCount > dbBookInfoCheck.partsCount) {
                    summary["partsCount-error"] = "expected:${bookInfoCheck.partsCount}, was:${dbBookInfoCheck.partsCount}"
                    false
                } else true
                // Keeps the page ids present in the stored book but absent from the database row.
                // For example, stored [1,2,3] against database [1,3] gives [2].
                val missingPages = bookInfoCheck.pages.filter { bookId -> bookId !in dbBookInfoCheck.pages }
                if (missingPages.isNotEmpty()) summary["missingPages"] = missingPages

                // This check runs after the comparisons have been built. The throw is not caught
                // in this class, so it ends processing of this book and of the loop in
                // processDbBookCheckResponse.
                if (dbBookInfoCheck.bookId != bookInfoCheck.bookId) {
                    throw Exception("book id error")
                }
                val checkResult = BookCheckResult(bookInfoCheck.bookId, downloadStatusOK, authorsCountOK, categoriesCountOK, indexCountOK, pagesCountOK, partsCountOK, missingPages, summary)

                if (!checkResult.allChecksPassed()) {
                    //report error to analytics
                    val errors = checkResult.summary.map { Pair(it.key, it.value) }
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    firebaseAnalytics.logEvent("BookErrors", bundleOf(*errors.toTypedArray()))
                    // The book loaded from storage is the source of truth for every repair.
                    fixBookIssues(checkResult, b)
                }
            }
        } else {
            (fileResponse as app.data.Result.Failure<*>).exception.printStackTrace()
        }

    }

    /**
     * Runs the repairs in a fixed order: download status, authors, categories, index, pages,
     * parts. Each repair runs only for its own failed flag, and a failure in one does not stop the
     * next.
     */
    private suspend fun fixBookIssues(error: BookCheckResult, jsonFileBook: Book) {
        error.let { bookCheckResult ->

            //fix download status
            if (!bookCheckResult.downloadStatusOk) {
                fixDownloadStatus(jsonFileBook)
            }
            if (!bookCheckResult.authorsCountOk) {
                fixMissingAuthors(jsonFileBook)
            }

            //fix categories count
            if (!bookCheckResult.categoriesCountOk) {
                fixMissingCategories(jsonFileBook)
            }

            //fix index count
            if (!bookCheckResult.indexCountOk) {
                fixIndex(jsonFileBook)
            }

            //fix pages count

            if (!bookCheckResult.pageCountOk) {
                // Only the ids found missing are passed on. If the page count differs but no ids
                // are missing, fixPages receives an empty list.
                fixPages(jsonFileBook, bookCheckResult.missingPageIds)
            }

            if (!bookCheckResult.partsCountOk) {
                fixParts(jsonFileBook)
            }
        }

    }

    private suspend fun fixParts(bookFile: Book) {
        //report error to analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The count falls back to -1 when the book has no parts list. The event is still logged
        // even though the database write below is skipped.
        firebaseAnalytics.logEvent("BookFix", bundleOf("bookId" to bookFile.id,
                "title" to bookFile.title.toString(), "issue" to "number of parts", "count" to (bookFile.parts?.size ?: -1)))

        bookFile.parts?.let {
            Log.d("files", "book parts error, saving ${it.size} parts from JSON file")
            // A successful result's content is only logged. A failure is printed and not rethrown,
            // so the remaining fixes still run.
            database.fixParts(bookFile.id, it).also { response ->
                if (response is app.data.Result.Success<*>) {
                    Log.d("files", "book Parts fixed, BookId:${response.content}")
                } else {
                    (response as app.data.Result.Failure<*>).exception.printStackTrace()
                }
            }
        }
    }

    private suspend fun fixPages(bookFile: Book, pageIdsToInsert: List<Long>) {
        //report error to analytics
        Log.d("files", "book pages error, saving pages: $pageIdsToInsert")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("BookFix", bundleOf("bookId" to bookFile.id,
                "title" to bookFile.title.toString(), "issue" to "number of pages", "count" to bookFile.pages_count,
                "actual-count" to (bookFile.pages?.size ?: -1)))

        // Selects only the stored pages whose ids were found missing, so pages already in the
        // database are not written again.
        val pagesToInsert = bookFile.pages?.filter { book -> book.pageId in pageIdsToInsert }
        pagesToInsert?.let { pages ->
            Log.d("files", "book pages error, saving ${pages.size} pages from JSON file")
            database.fixPages(bookFile.id, pages).also { response ->
                if (response is app.data.Result.Success) {
                    Log.d("files", "book Pages fixed, BookId:${response.content}")
                } else {
                    (response as app.data.Result.Failure<*>).exception.printStackTrace()
                }
            }
        }

    }

    private suspend fun fixIndex(bookFile: Book) {
        // Logs the titles of at most the first five index entries along with the total size, to
        // keep the log line short.
        Log.d("files", "book index error, saving index items from JSON file => ${bookFile.index?.map { chapter -> chapter.title }?.take(5)}, total size:${bookFile.index?.size}")
        //report error to analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("BookFix", bundleOf("bookId" to bookFile.id,
                "title" to bookFile.title.toString(), "issue" to "index count", "count" to (bookFile.index?.size ?: -1)))
        // With a null index nothing is written, though the "BookFix" event above has already been
        // sent with count -1.
        bookFile.index?.let { index ->
            database.fixIndex(bookFile.id, index).also { response ->
                if (response is app.data.Result.Success) {
                    Log.d("files", "book Index fixed, BookId:${response.content}")
                } else {
                    (response as app.data.Result.Failure<*>).exception.printStackTrace()
                }
            }
        }

    }

    private suspend fun fixMissingAuthors(bookFile: Book) {
        // Unlike the other fixes, the analytics event is sent only when the full author list
        // exists. A book counted through authorsIds alone gets neither an event nor a database
        // write.
        bookFile.authors?.let { authors ->
            Log.d("files", "book authors error, adding authors from JSON File => $authors")
            //report error to analytics
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("BookFix", bundleOf("bookId" to bookFile.id,
                    "title" to bookFile.title.toString(), "issue" to "number of authors", "count" to (bookFile.authors?.size
                    ?: -1)))
            database.fixMissingAuthor(bookFile.id, authors).also { response ->
                if (response is app.data.Result.Success) {
                    Log.d("files", "book Authors fixed, BookId:${response.content}")
                } else {
                    (response as app.data.Result.Failure<*>).exception.printStackTrace()
                }
            }
        }
    }

    private suspend fun fixMissingCategories(bookFile: Book) {
        //report error to analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The event's count comes from the categories list, while the database write below uses
        // categoriesIds. These two can differ, and the count is -1 when the list is null.
        firebaseAnalytics.logEvent("BookFix", bundleOf("bookId" to bookFile.id,
                "title" to bookFile.title.toString(), "issue" to "number of categories", "count" to (bookFile.categories?.size
                ?: -1)))
        bookFile.categoriesIds?.let { catgoeries ->
            Log.d("files", "book categories error, adding categories from JSON file => $catgoeries")
            // Categories are written by id, taken from the stored book.
            database.fixMissingCategories(bookFile.id, catgoeries).also { response ->
                if (response is app.data.Result.Success) {
                    Log.d("files", "book Categories fixed, BookId:${response.content}")
                } else {
                    (response as app.data.Result.Failure<*>).exception.printStackTrace()
                }
            }
        }
    }

    private suspend fun fixDownloadStatus(bookFile: Book) {
        Log.d("files", "fixing book download status..")
        //report error to analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("BookFix", bundleOf("bookId" to bookFile.id, "title" to bookFile.title.toString(), "issue" to "download status"))
        // Only the book id is passed, so the status value written is decided inside
        // BookCheckInteractions and not by the stored book.
        database.fixDownloadStatus(bookFile.id).also { response ->
            if (response is app.data.Result.Success) {
                Log.d("files", "book Download status fixed, BookId:${response.content}")
            } else {
                (response as app.data.Result.Failure<*>).exception.printStackTrace()
            }
        }
    }
}
