/*
 * Rebuilds the authors adapter's contents each time the view model publishes a non-null author
 * list. It clears every adapter collection and copies the new list in. It then derives grouping
 * data from the current sort mode: for death-date sorting, a count of authors per century bucket;
 * otherwise, first-letter section titles and the positions where they start, for the index bar.
 * The adapter is reached through the fragment's view, so this observer relies on being registered
 * against the view lifecycle.
 */
package app.authors.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.author.Author
import app.author.AuthorSortField
import com.ketabonline.R
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class AuthorsListObserver(private val fragment: AuthorsFragment) : Observer<List<Author>?> {

    override fun onChanged(authors: List<Author>?) {
        // A null list is ignored, and the adapter keeps its previous contents.
        authors?.let {
            val authorsList =
                fragment.view!!.findViewById<IndexFastScrollRecyclerView>(R.id.rv_authors)
            authorsList.visibility = View.VISIBLE
            val adapter = authorsList.adapter as AuthorsAdapter
            val sortBy = fragment.viewModel.getSortMode()
            adapter.authors.clear()
            adapter.headerPositions.clear()
            adapter.yearCounts.clear()
            adapter.sectionTitles.clear()
            adapter.sectionPositions.clear()
            // After the clears above this is always 0. It counts positions for the letter
            // sections.
            var lastIndex = adapter.authors.size
            adapter.authors.addAll(it)
            if (sortBy == AuthorSortField.DIED_AT) {
                // LinkedHashMap keeps buckets in the order their first author appears, so the
                // headers follow the list order.
                val filteredAuthors = LinkedHashMap<Int, ArrayList<Author>>()
                adapter.authors.forEach { author ->
                    var century = 100
                    // An author with no death date stays in the default bucket 100.
                    author.deathDate?.let { date ->
                        val c = Calendar.getInstance().apply { time = date }
                        val year = c.get(Calendar.YEAR)
                        // The bucket is the smallest multiple of 100 above the year. For example,
                        // 1850 gives 1900 and 1900 gives 2000. A year of 2200 or later keeps 100.
                        for (i in 100..2200 step 100) {
                            if (year < i) {
                                century = i
                                break;
                            }
                        }
                    }
                    val authors = filteredAuthors.getOrPut(century) { ArrayList() }
                    authors.add(author)

                }
                Log.d("sort", "group size: " + filteredAuthors.size)
                // headerPositions receives the century keys themselves, and yearCounts maps each
                // key to the number of authors in it.
                adapter.headerPositions.addAll(filteredAuthors.keys)
                adapter.headerPositions.forEach { key ->
                    adapter.yearCounts.put(key, filteredAuthors[key]?.size ?: 0)
                }
            } else {
                for (author in it) {
                    val name = author.name.toString()
                    // Empty names get no section and do not advance lastIndex.
                    if (name.isNotEmpty()) {
                        val firstChar = name[0].uppercaseChar().toString()
                            .takeUnless { adapter.sectionTitles.contains(it) }
                        firstChar?.let { title ->
                            adapter.sectionTitles.add(title)
                            adapter.sectionPositions.add(lastIndex)
                        }
                        lastIndex++
                    }
                }
                Log.d(
                    "index",
                    "section positions: ${adapter.sectionPositions} =>\n ${adapter.sectionTitles}"
                )
            }
            // Every collection changed, so the whole list is rebound.
            adapter.notifyDataSetChanged()
        }
    }
}
