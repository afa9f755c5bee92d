package app.books

/** True for the lists read from this device's library (downloads, favourites, collections, local lists). */
fun isLocalSource(type: BooksListType): Boolean = when (type) {
    is AllBooks -> type.isLocal
    is AuthorBooks -> type.isLocal
    is CategoryBooks -> type.isLocal
    is SortedBooks -> type.isLocal
    is LocalLibrary, is Downloaded, is DownloadManager, is LocalDownload, is Favourite, is Read, is UserCollection -> true
}
