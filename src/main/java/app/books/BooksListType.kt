/*
 * Keys each kind of book list by a string and turns such a string back into its type. Singleton
 * names match whole, while other keys are split on '-' and the first piece picks the class built
 * from the rest.
 */
package app.books

sealed class BooksListType(val key: String) {
    companion object {
        fun parse(name: String): BooksListType? {
            when (name) {
                "FAVOURITE" -> return Favourite
                "READ" -> return Read
                "DOWNLOAD_MANGER" -> return DownloadManager
                "LOCAL_LIBRARY" -> return LocalLibrary
                "DOWNLOADED" -> return Downloaded
                "LOCAL_DOWNLOAD" -> return LocalDownload
            }
            // An empty name yields one empty piece, so it throws in the else branch instead of
            // returning null.
            val splitted = name.split("-")
            if (splitted.isEmpty()) return null
            // Flags use toBoolean, so anything but true in any case gives false, e.g.
            // ALL_BOOKS-yes gives AllBooks(false).
            val mKey = splitted.get(0)
            // A missing field throws, mostly IndexOutOfBoundsException. A non-numeric id throws
            // NumberFormatException.
            return when (mKey) {
                "CATEGORY" -> CategoryBooks(splitted.get(1).toInt(), splitted.get(2).toBoolean())
                // A SORTED_BOOKS title may hold "-": the last three pieces are its field, direction and isLocal.
                "SORTED_BOOKS" -> SortedBooks(splitted.subList(1, splitted.size - 3).joinToString("-"), SortField.valueOf(splitted.get(splitted.size - 3)), SortDirection.valueOf(splitted.get(splitted.size - 2)), splitted.get(splitted.size - 1).toBoolean())
                "AUTHOR" -> AuthorBooks(splitted.get(1).toInt(), splitted.get(2).toBoolean())
                "ALL_BOOKS" -> AllBooks(splitted.get(1).toBoolean())
                "COLLECTION" -> UserCollection(splitted.get(1).toLong())

                else -> throw Exception(mKey + " is not supported value for BooksListType")
            }

        }
    }
}
