/*
 * A callback that replaces the search field's whole text with the given keyword.
 */
package app.search

import kotlinx.android.synthetic.main.fragment_book_search.*

class KeywordFieldUpdater(private val fragment: BookSearchFragment) : (String) -> Unit {
    override fun invoke(keyword: String) {
        fragment.et_search.run {
            text.clear()
            text.append(keyword)
        }
    }
}
