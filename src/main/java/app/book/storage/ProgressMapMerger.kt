/*
 * Copies each download's progress into the shared mergedProgress map under that download's
 * book_id, then passes that same map to the callback.
 */
package app.book.storage

class ProgressMapMerger(
    private val callback: ((HashMap<Long, Int>) -> Unit),
    private val mergedProgress: HashMap<Long, Int>
) : (HashMap<Int, Map<String, String>>, HashMap<Int, Int>) -> Unit {
    override fun invoke(
        bookIdMap: HashMap<Int, Map<String, String>>,
        progressMap: HashMap<Int, Int>
    ) {
        // Entries are only added or overwritten, never removed, so values persist across calls;
        // e.g. key 7 with book_id 42 and progress 60 sets mergedProgress[42] = 60.
        bookIdMap.forEach { m ->
            val bookId = m.value["book_id"]?.toLong()
            val progress = progressMap[m.key]
            if (bookId != null && progress != null) {
                mergedProgress[bookId] = progress
            }
        }
        callback.invoke(mergedProgress)
    }
}
