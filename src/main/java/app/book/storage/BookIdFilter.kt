package app.book.storage

class BookIdFilter(private val bookId: Long) : (Map<String, String>) -> Boolean {
    override fun invoke(data: Map<String, String>): Boolean {
        // check if the current download contains the same book id from parameters
        return data["book_id"]?.toLong().let { it == bookId }
    }
}
