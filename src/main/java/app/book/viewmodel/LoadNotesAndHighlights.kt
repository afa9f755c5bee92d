package app.book.viewmodel

suspend fun BookViewModel.loadNotesAndHighlights() {
    // Without a current page id, both lists keep their previous values.
    val pageId = getCurrentPageId() ?: return

    val bookMarks = bookInteractions.getAllNotes(pageId)
    partsWithUrl.value = bookMarks
    val highlights = bookInteractions.getAllHighlights(pageId)
    bookParts.value = highlights
}
