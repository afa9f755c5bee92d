package app.bookcheck

import app.reader.model.DownloadState

/**
 * pageCount is stored separately and is not computed from the pages list of ids.
 */
data class BookStatus(
	val bookId: Long,
	val downloadStatus: DownloadState,
	val authorsCount: Int,
	val categoriesCount: Int,
	val indexCount: Int,
	val pageCount: Int,
	val partsCount: Int,
	val pages: List<Long>
) {
	// Lists only the counts; download status and page ids are left out.
	override fun toString(): String {
		return "bookId = $bookId, authorsCount = $authorsCount, categoriesCount = $categoriesCount" +
				", indexCount = $indexCount, pageCount = $pageCount, partsCount = $partsCount"
	}
}
