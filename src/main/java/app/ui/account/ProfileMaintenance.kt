package app.ui.account

import app.data.BookRepository2
import app.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The upkeep the profile runs in the background each time its view is made (ProfileFragment's
 * onCreateView), over the local library and the sync steps of its view models.
 */
private val books get() = GlobalContext.get().get<BookRepository2>()

// the books the user reads, from the server into the profile's lists
suspend fun ProfileFragment.generateReadingProgress() = withContext(Dispatchers.Main) {
    if (profileViewModel.preferences.Session().isLoggedIn) bookstoreViewModel.loadReadBooks()
}

// the collections the user keeps, read again
suspend fun ProfileFragment.generateDefaultCollection() = withContext(Dispatchers.Main) { libraryViewModel.refreshCollections() }

// downloads the server lists for the user that this device does not hold yet
suspend fun ProfileFragment.checkPendingDownload() = withContext(Dispatchers.Main) {
    if (profileViewModel.preferences.Session().isLoggedIn) bookstoreViewModel.loadDownloadedBooks()
}

// with no session, the favourites kept while signed out leave the device
suspend fun ProfileFragment.deleteUnsignedBooks() {
    if (profileViewModel.preferences.Session().isLoggedIn) return
    (books.roomBookDataSource.getAllLocalFavoriteBooks() as? Result.Success)?.content?.forEach {
        books.roomBookDataSource.setBookFavorite(it.id, false)
    }
}

/** A note of the user with the chunks of its text indexed by [Chunker] (embedding). */
class BookNote(val _id: Long, val notes: String, val embedded: Boolean) {
    val embedding: List<Map<String, Int>> get() = Chunker.getInstance().embeddingOf(_id)

    companion object {
        suspend fun getAll(): List<BookNote?> =
            (books.roomBookDataSource.getAllLocalBookNotes() as? Result.Success)?.content.orEmpty()
                .map { BookNote(it.id, it.content, Chunker.getInstance().embeddingOf(it.id).isNotEmpty()) }
    }
}

/**
 * Splits texts into chunks of [CHUNK_WORDS] words and keeps each chunk's word counts, by type and
 * id, for searching the user's own texts.
 */
class Chunker private constructor() {
    private val index = HashMap<String, List<Map<String, Int>>>()

    fun embeddingOf(id: Long, type: String = "book_note") = synchronized(index) { index["$type:$id"].orEmpty() }

    fun processEmbeddedInBack(_id: Long, type: String, data: String, processed: Boolean) {
        if (processed && embeddingOf(_id, type).isNotEmpty()) return
        val chunks = data.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
            .chunked(CHUNK_WORDS).map { words -> words.groupingBy { it }.eachCount() }
        synchronized(index) { index["$type:$_id"] = chunks }
    }

    companion object {
        const val CHUNK_WORDS = 64
        private val instance = Chunker()
        fun getInstance() = instance
    }
}
