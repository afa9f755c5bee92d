/*
 * Singleton no-op callback that accepts a book and a selected flag.
 */
package app.search2

import app.reader.model.Book

/** Lambda ignoring values */
object IgnoreSelection : (Book,Boolean) -> Unit {
    override fun invoke(book: Book, selected: Boolean) {
    }
}
