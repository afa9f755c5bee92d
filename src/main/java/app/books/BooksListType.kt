package app.books

sealed class BooksListType(val key: String) {
    companion object {
        /**
         * Fixed names are matched first. Other keys split on "-": the first piece picks the type,
         * and the rest are its fields in key order. An unknown prefix throws instead of returning
         * null.
         */
        fun parse(name: String): BooksListType? {
            when (name) {
                "FAVOURITE" -> return Favourite
                "READ" -> return Read
                "DOWNLOAD_MANGER" -> return DownloadManager
                "LOCAL_LIBRARY" -> return LocalLibrary
                "DOWNLOADED" -> return Downloaded
                "LOCAL_DOWNLOAD" -> return LocalDownload
            }
            val splitted = name.split("-")
            if (splitted.isEmpty()) return null
            val mKey = splitted.get(0)
            // A missing field throws IndexOutOfBoundsException. A non-numeric id throws
            // NumberFormatException.
            return when (mKey) {
                "CATEGORY" -> CategoryBooks(splitted.get(1).toInt(), splitted.get(2).toBoolean())
                "SORTED_BOOKS" -> SortedBooks(splitted.get(1), SortField.valueOf(splitted.get(2)), SortDirection.valueOf(splitted.get(3)), splitted.get(4).toBoolean())
                "AUTHOR" -> AuthorBooks(splitted.get(1).toInt(), splitted.get(2).toBoolean())
                "ALL_BOOKS" -> AllBooks(splitted.get(1).toBoolean())
                "COLLECTION" -> UserCollection(splitted.get(1).toLong())

                else -> throw Exception(mKey + " is not supported value for BooksListType")
            }

        }
    }
}
