package app.book.viewmodel

class PopupPositionCalculator(private val pageId: Long) :
    (Int, Int) -> Pair<Int, Int> {
    override fun invoke(start: Int, end: Int): Pair<Int, Int> {
        // shift both positions back by the notes placed before them
        val startShift = PageAdapter.pageNotes[pageId]?.count { it.start < start } ?: 0
        val endShift = PageAdapter.pageNotes[pageId]?.count { it.end < end } ?: 0

        return Pair(start - startShift, end - endShift)
    }
}
