package app.search2

import app.reader.model.Book

/** Lambda ignoring single values */
object IgnoreLambda : (Book) -> Unit {
    /**
     * A single shared no-op, usable wherever a book callback is required but no action is wanted.
     */
    override fun invoke(v: Book) {
    }
}
