/*
 * Groups reading statistics with optional lists of books and book collections for the library.
 */
package app.reader.model

data class LibraryContent(
   val readingStats: ReadingStatistics,
   val openedRecently: List<Book>?,
   val downloads: List<Book>?,
   val favourites: List<Book>?,
   val collections: List<BookCollection>?
)
