/*
 * A callback that puts parsed text into a TextView and highlights lines at the given positions,
 * using a padding of 4.
 */
package app.library.books.callbacks

import android.util.Log
import android.widget.TextView
import app.ui.util.highlightLines

class HighlightAction(private val textView: TextView) : Function2<CharSequence, java.util.ArrayList<Int>, Unit> {
    override fun invoke(parsedText: CharSequence, positions: java.util.ArrayList<Int>) {
        textView.text = parsedText
        Log.d("highlight", "| $positions |-> ${textView.text}")
        // Until the view has been laid out, its layout is null, so the highlighting is posted to
        // the view's message queue to run later.
        if (textView.layout == null) {
            textView.post(SpanApplyRunnable(textView, positions))
        } else {
            highlightLines(textView, positions, 4)
        }
    }
}
