/*
 * Holds raw HTML and renders it through an HtmlParser once one is set; without a parser, parse
 * emits the unchanged string as a single-item flow and toString returns it as is.
 */
package app.reader.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HtmlContainer constructor(
   var htmlString: String,
   private var htmlParser: HtmlParser? = null
) {
   /**
    * Passed to parseFlow on every parse call, so changing it affects later parses.
    */
   var enabled = true

   fun parse(keywordsIndices : ArrayList<Int>? = null): Flow<CharSequence> {
      return htmlParser
         ?.parseFlow(htmlString, enabled, keywordsIndices)
         ?: flow { emit(htmlString) }
   }

   fun setHtmlParser(htmlParser: HtmlParser) {
      this.htmlParser = htmlParser
   }

   override fun toString(): String {
      return htmlParser?.sanitize(htmlString) ?: htmlString
   }
}
