package app.html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.XMLReader

/**
 * Applies the [rules] to the tags [Html.fromHtml] does not know. The tags named [keywordTag] are
 * counted from 0; when [keywordIndices] is given only the occurrences it lists are styled.
 */
class CustomTagHandler @JvmOverloads constructor(
    private val rules: List<HtmlTagRule>,
    private val keywordTag: String,
    private val keywordIndices: ArrayList<Int>? = null
) : Html.TagHandler {

    private class Mark(val tag: String)

    private var keywordCount = 0

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        val rule = rules.lastOrNull { it.handledTag.equals(tag, ignoreCase = true) } ?: return
        if (opening) {
            output.setSpan(Mark(tag), output.length, output.length, Spanned.SPAN_MARK_MARK)
            return
        }
        val mark = output.getSpans(0, output.length, Mark::class.java).lastOrNull { it.tag == tag } ?: return
        val start = output.getSpanStart(mark)
        output.removeSpan(mark)
        val end = output.length
        if (tag.equals(keywordTag, ignoreCase = true)) {
            val index = keywordCount++
            if (keywordIndices != null && index !in keywordIndices) return
        }
        if (start <= end) rule.applyTag(output, start, end)
    }
}
