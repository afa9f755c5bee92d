package app.html

import android.text.Editable
import android.text.Spanned

/**
 * The range of a tagged text a [HtmlTagRule.styler] styles: [setSpan] covers exactly that range.
 */
class CSSParser(val editable: Editable, val start: Int, val end: Int) {

    fun setSpan(span: Any) {
        editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
