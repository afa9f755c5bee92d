/*
 * Fetches the notes and highlights of the current page into partsWithUrl and bookParts; without a
 * page id nothing changes.
 */
package app.book.viewmodel

suspend fun BookViewModel.loadNotesAndHighlights() {
    val pageId = getCurrentPageId() ?: return

    val bookMarks = bookInteractions.getPageNotes(pageId)
    partsWithUrl.value = bookMarks
    val highlights = bookInteractions.getPageHighlights(pageId)
    bookParts.value = highlights
}
