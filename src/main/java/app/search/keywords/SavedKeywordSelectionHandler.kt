/*
 * Sends a tapped saved keyword's text back to the hosting activity as a RESULT_OK result, then
 * finishes that activity; nothing happens if the fragment is detached.
 */
package app.search.keywords

import android.app.Activity
import android.content.Intent
import app.reader.model.SearchKeyword

class SavedKeywordSelectionHandler(private val fragment: SavedResultsFragment) : SearchKeywordsAdapter.KeywordClickListener {
  override fun onKeywordClick(searchKeyword: SearchKeyword) {
    fragment.activity?.run {
      Intent("open_saved_search_results").apply {
        putExtra("arg_result_saved_keyword", searchKeyword.text)
        setResult(Activity.RESULT_OK, this)
      }
      finish()
    }
  }
}
