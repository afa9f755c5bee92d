package app.book.viewmodel

import app.reader.model.Highlight
import app.reader.model.Note

/**
 * Checks the current page of the fragment for an item inside a selection range.
 * Kind 0 looks at the page's highlights, kind 1 at the page's notes.
 */
internal class NoteAtPositionFinder(private val kind: Int, private val target: Any) :
    Function2<Int, Int, Boolean> {

    /**
     * Returns whether an item lies within the range from [start] to [end].
     */
    override operator fun invoke(start: Int, end: Int): Boolean {
        // Any kind other than 0 or 1 throws.
        when (kind) {
            0 -> {
                val viewModel = (target as ReaderFragment).getViewModel()
                // Notes and highlights of the current page
                val notes: List<Note>? = PageAdapter.pageNotes[viewModel.getCurrentPageId()]
                val highlights: List<Highlight>? = PageAdapter.pageBookmarks[viewModel.getCurrentPageId()]

                // Each note that starts before the highlight's start moves its start by one. Each
                // note that ends before its end moves its end. For example, highlight 10–20 with
                // notes 5–8 and 12–15 becomes 11–22.
                return highlights?.find { highlight ->
                    var startOffset = 0
                    var endOffset = 0

                    // Shift the highlight by the notes that come before its bounds
                    notes?.forEach { note ->
                        if (note.start < highlight.start) startOffset++
                        if (note.end < highlight.end) endOffset++
                    }

                    // Matches only when the whole shifted highlight lies inside the range, with
                    // both bounds inclusive.
                    start <= (highlight.start + startOffset) && (highlight.end + endOffset) <= end
                } != null
            }
            1 -> {
                val viewModel = (target as ReaderFragment).getViewModel()
                val page = viewModel.getPageAt(viewModel.getCurrentPageIndex())

                // Notes are compared at their stored offsets, with no shift.
                return page?.notes?.find { note ->
                    start <= note.start && note.end <= end
                } != null
            }
            else -> throw NullPointerException()
        }
    }
}
