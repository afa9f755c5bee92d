/*
 * Gathers the book_id of each download entry as a Long, skipping entries without one, and passes
 * the list to the callback, even when empty.
 */
package app.book.storage

class BookIdCollector(private val callback: ((List<Long>) -> Unit)) : (HashMap<Int, Map<String, String>>) -> Unit {
    override fun invoke(it: HashMap<Int, Map<String, String>>) {
        val result = mutableListOf<Long>()
        it.forEach { m ->
            val bookId = m.value["book_id"]?.toLong()
            bookId?.let { b -> result.add(b) }
        }
        callback.invoke(result)
    }
}
