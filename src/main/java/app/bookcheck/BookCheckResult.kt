/*
 * Records the pass or fail flag of each check on one book, along with missing page ids and a
 * summary map.
 */
package app.bookcheck

data class BookCheckResult(
	val bookId: Long,
	val downloadStatusOk: Boolean,
	val authorsCountOk: Boolean,
	val categoriesCountOk: Boolean,
	val indexCountOk: Boolean,
	val pageCountOk: Boolean,
	val partsCountOk: Boolean,
	val missingPageIds: List<Long>,
	val summary: Map<String, Any?>
) {
	/**
	 * Returns true only when all six flags are true; missingPageIds and summary play no part.
	 */
	fun allChecksPassed(): Boolean {
		return downloadStatusOk && authorsCountOk && categoriesCountOk &&
				indexCountOk && pageCountOk && partsCountOk
	}
}
