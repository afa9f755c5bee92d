package app.html

import android.text.Editable

/**
 * One rule of the page HTML: elements named [tagName] whose class is [className] are renamed to
 * that class (others of the tag to [newTagName] when given), and the text they hold gets the spans
 * that [onReplace] and [styler] set when [CustomTagHandler] meets the renamed tag.
 */
open class HtmlTagRule(
    val tagName: String,
    val className: String? = null,
    val newTagName: String? = null,
    val onReplace: ((Editable, Int, Int) -> Unit)? = null,
    val styler: ((CSSParser) -> Unit)? = null
) {

    /**
     * The tag name this rule's elements carry after renaming.
     */
    val handledTag: String
        get() = className ?: newTagName ?: tagName

    open fun applyTag(editable: Editable, start: Int, end: Int) {
        onReplace?.invoke(editable, start, end)
        styler?.invoke(CSSParser(editable, start, end))
    }
}
