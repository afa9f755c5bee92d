/*
 * Callback that hands the latest collection list to a CollectionSwipeController by assigning its
 * collections property.
 */
package app.ui.collections

import app.reader.model.BookCollection

class SetCollectionsLambda(val controller: CollectionSwipeController) :
    (List<BookCollection>) -> Unit {
    override fun invoke(collections: List<BookCollection>) {
        controller.collections = collections
    }
}
