/*
 * The parser contract HtmlContainer relies on: parseFlow streams rendered text, and sanitize
 * produces the string that toString returns.
 */
package app.reader.model

import kotlinx.coroutines.flow.Flow

interface HtmlParser {
   fun parseFlow(htmlText: String, enabled: Boolean, keywords : ArrayList<Int>?): Flow<CharSequence>
   fun extractText(htmlString: String, enabled: Boolean): CharSequence
   fun sanitize(htmlString: String): String
}
