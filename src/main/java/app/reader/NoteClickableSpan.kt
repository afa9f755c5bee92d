package app.reader

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Class NoteClickableSpan.
 * Responsible for handling click events on clickable text spans representing notes.
 */
class NoteClickableSpan(
    private val foregroundColor: Int,  // The text color of the span.
    private val backgroundColor: Int,  // The background color of the span.
    private val onClickAction: () -> Unit  // Callback function to be executed when the span is clicked.
) : ClickableSpan() {

    /**
     * Overrides the onClick function to handle the click event on the text span.
     *
     * @param widget The view that was clicked.
     */
    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    /**
     * Overrides the updateDrawState function to customize the appearance of the text span.
     *
     * @param ds The paint object for the text span.
     */
    override fun updateDrawState(ds: TextPaint) {
        // Set the text and background colors
        ds.color = foregroundColor
        // super.updateDrawState is not called, so the default link color and underline are not
        // applied. bgColor paints behind the span's text.
        ds.bgColor = backgroundColor
    }
}
