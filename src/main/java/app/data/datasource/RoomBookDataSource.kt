package app.data.datasource

import android.util.Log
import app.author.db.AuthorDao
import app.book.dao.BookDao
import app.data.LibraryDataSource
import app.data.Result
import app.data.entity.page.PageDao
import app.reader.model.IndexItem
import app.reader.model.Note
import app.reader.model.Page
import app.reader.model.Part
import app.settings2.AppPreferences
import app.ui.util.toNote
import app.ui.util.toNoteEntity
import app.ui.util.toPage
import app.ui.util.toPageEntity
import app.ui.util.toPart
import app.ui.util.toPartEntity
import java.util.Random
import my.gardatra.grandlibrary.data.api.BooksAPI

/**
 * Each method turns the DAO outcome into a Result, and any Exception thrown inside its try becomes
 * Failure.
 */
class RoomBookDataSource(
    private val booksAPI: BooksAPI,
    private val bookDao: BookDao,
    private val pageDao: PageDao,
    private val authorDao: AuthorDao,
    applicationPrefs: AppPreferences
) : LibraryDataSource {

    override suspend fun getAllLocalBookNotes(): Result<List<Note>> {
        return try {
            Result.Success(bookDao.getAllBookAuthors().map { it.toNote() })
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun getStoredBooks(): Result<List<Page>> {
        return try {
            val result= bookDao.getAssetsBooksWithPartsOnce().map {
                it.toPage()
            }
            Log.e("getAssetsBooksResponse","$result")
            Result.Success(result)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun getStoredBooksByAuthorId(authorId: Long): Result<List<Page>> {
        return try {
          Result.Success(bookDao.getStoredBooksByAuthorId(authorId).map { it.toPage() })

        } catch (e: Exception) {
            Result.Failure(e) }
    }

    override suspend fun getStoredBooksCount(): Result<Int> {
        return try {
            Result.Success(bookDao.getStoredBooksCount())
        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun getBooksByAuthorId(authorId: Long): Result<List<Page>> {
        return try {
            Result.Success(bookDao.getBookRecordByAuthorId(authorId).map { it.toPage() })

        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun addNote(note: Note): Result<Note> {
        return try {
            // Locally created notes get a negative id
            note.universalId = Random().nextLong() * -1
            val id=bookDao.insertNote(note.toNoteEntity())
            // The row is read back by the id the insert returned, so the Note carries the stored
            // values.
            Result.Success(bookDao.getAuthorLinkById(id).toNote())
        }
        catch (e: Exception) {
            Result.Failure(e)

        }
    }

    override suspend fun saveBookPage(chapter: ChapterPage): Result<Long> {
        return try {

            return Result.Success(pageDao.saveBookcontent(chapter))   //saving Page Data here
        }
         catch (e: Exception) { Result.Failure(e) }
    }



    override suspend fun getBookSearchKeywords(): Result<List<String>> {
        TODO("Not yet implemented")
    }


    override suspend fun saveCachedBookRecord(book: Page): Result<Long> {
       return try {
            // A null part throws at the non-null assertion, which is caught and returned as
            // Failure, so nothing is inserted.
            Result.Success(bookDao.insertBookRecord(book.toPageEntity(), book.part!!.toPartEntity()))

        }
        catch (e: Exception) {
            Log.d("Allchapter", "$e")
            Result.Failure(e)
        }
    }

    /**
     * Records are inserted one at a time, so a failure stops at that item, and this method does
     * not undo the inserts before it. The result is the first item's chapterID; an empty list
     * throws inside the try and comes back as Failure.
     */
    override suspend fun saveCachedBookRecord(book: List<Page>): Result<Long> {
        try {
            for (item in book) {
                bookDao.insertBookRecord(item.toPageEntity(), item.part!!.toPartEntity())

            }
            return Result.Success(book[0].chapterID)
        }
        catch (e: Exception){
            Log.d("AllchapterException", "$e")
            return Result.Failure(e)
        }
    }

    override suspend fun saveCachedAuthor(author: Note): Result<Note> {
       return try {
            Result.Success(authorDao.insert(author.toNoteEntity()).toNote())
        }
        catch (e: Exception){
            Result.Failure(e)
        }
    }

    override suspend fun saveCachedAuthorLink(authorLink: BookAuthorLink): Result<Note> {
       return try {
           Result.Success(bookDao.insertBookAuthor(authorLink).toNote())
        }
        catch (e: Exception){
            Result.Failure(e)
        }
    }

    override suspend fun saveCachedAuthorLink(authorLink: List<BookAuthorLink>): Result<List<Note>> {
        try {
            return Result.Success(bookDao.insertBookAuthors(authorLink).map { it.toNote() })
        }
        catch (e: Exception){
            Log.d("AuthorException", "$e")
            return Result.Failure(e)
        }
    }


    /**
     * Items are saved in order and the first failure ends the loop. On success the given book id
     * is returned unchanged, and an empty list succeeds at once.
     */
    override suspend fun saveAllIndex(book: Long, parts: List<IndexItem>): Result<Long> = try {
        for (part in parts) {
            saveIndexItem(part)
        }
        Result.Success(book)
    }
    catch (e: Exception) {
        Result.Failure(e)
    }

    override suspend fun getPageById(id: Long): Result<Page> {
        return try {

            val entity = bookDao.getBookRecordById(id)
            // The page and its part come from the same record and are joined into one Page.
            val  book = entity.page.toPage(entity.part.toPart())
            Result.Success(book)
        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Unlike the other reads, this one has no try, so DAO exceptions reach the caller instead of
     * becoming a Failure.
     */
    override suspend fun getBookmarkedPages(bookId: Long): List<Page> {
        return bookDao.getBookRecordsById(bookId).map { it.page.toPage(it.part.toPart()) }
    }

    override suspend fun getRecentBookSearchKeywords(id: Long): Result<List<String>> {
        return try {
            val keywords = bookDao.getBookSearchKeywords(id).map { it.keyword }
            Log.d("response","keywords: $keywords")
            Result.Success(keywords)
        }
        catch (e: Exception) {
            Result.Failure(e)
        }

    }
    override suspend fun getNote(id: Long): Result<Note> {
        return try {
            Log.e("getNotesss","${id.toString()}")

            Result.Success(bookDao.getAuthorLinkById(id).toNote())
        }
        catch (e: Exception) {
            Result.Failure(e)
        }
    }

    override suspend fun setAsDownloaded(id: Long): Result<Long> {
        return try{
            // The one id is wrapped in a list for the batch status update.
            bookDao.updateBookStatusByIds(listOf(id),"READY")
                Result.Success(id)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Every part is mapped with the same id before any update runs. Updates then go one per part,
     * so a failure leaves earlier updates applied.
     */
    override suspend fun saveAllParts(id: Long, bookmarks: List<Part>): Result<Long> {
        return try {
            val partsEntity = bookmarks.map {
                it.toPartEntity(id)
            }
            for (part in partsEntity) {
                bookDao.updateBookRecord(part)
            }
            Result.Success(id)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

}
