/*
 * An HtmlTagRule that, besides the base styling, makes the tagged text clickable as a footnote
 * reference. On a click it reads the footnote number from the digits of that text. It turns the
 * number into link text with footnoteLinkText and passes that text, with the clicked view, to the
 * FootnoteClickListener.
 */
package app.ui.util

import android.text.Editable
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import app.html.CSSParser
import app.html.HtmlTagRule
import java.util.regex.Pattern

class NumberLinkTag @JvmOverloads constructor(tagName: String, className: String? = null, extra: String? = null, styler: ((CSSParser) -> Unit)? = null, var footnoteLinkText: ((sup: Int) -> CharSequence)? = null, onReplace: ((Editable, Int, Int) -> Unit)? = null)
    : HtmlTagRule(tagName, className = className, onReplace = onReplace, styler = styler) {

    /**
     * Must be set through setClickListener before any tagged span is clicked, or the lateinit
     * access throws.
     */
    private lateinit var clickListener: HtmlParserImpl.FootnoteClickListener

    fun setClickListener(listener: HtmlParserImpl.FootnoteClickListener) {
        clickListener = listener
    }

    override fun applyTag(editable: Editable, start: Int, end: Int) {
        super.applyTag(editable, start, end)
        editable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var index: Int? = null
                try {
                    // Keep only the digits of the tagged text as the footnote number
                    val text = editable.subSequence(start, end)
                    // For example, "[12]" becomes "12" and parses to 12. Text with no digits gives
                    // an empty string, so parseInt throws, index stays null and the click does
                    // nothing.
                    val pattern = Pattern.compile("[^0-9]")
                    val matcher = pattern.matcher(text)
                    val matched = matcher.replaceAll("")
                    index = Integer.parseInt(matched)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (index != null) {
                    footnoteLinkText?.let {
                        clickListener.onFootnoteClick(it(index), widget)
                    }
                }
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
