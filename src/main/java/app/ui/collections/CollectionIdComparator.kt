/*
 * Orders book collections by ascending id, for use wherever collections are sorted.
 */
package app.ui.collections

import app.reader.model.BookCollection
import java.util.Comparator

class CollectionIdComparator : Comparator<BookCollection> {
    override fun compare(o1: BookCollection, o2: BookCollection): Int {
        return compareValues(o1.id, o2.id)
    }
}
