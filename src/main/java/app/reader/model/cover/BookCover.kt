package app.reader.model.cover

/** A book's cover entry, as the book data sources list it (no member is read anywhere). */
class BookCover(val bookId: Long = 0, val url: String? = null)
