/*
 * Lists the fields a book list can sort by, and getKey and getApiName both default to the
 * lowercase name.
 */
package app.books

import java.util.Locale

enum class SortField {
    TITLE, PAGES_COUNT, VIEWS, READS, DOWNLOADS, READERS_CHOICE, CREATED_AT, UPDATED_AT, FEATURED, DOWNLOAD_DATE,
    PUBLISHED_AT, SCORE;

    /**
     * SCORE gets a leading underscore, so its key is _score, while VIEWS gives views.
     */
    fun getKey(): String {
        return when (this) {
            DOWNLOAD_DATE -> "title"
            SCORE -> "_${this.name.lowercase(Locale.ENGLISH)}"
            else -> name.lowercase(Locale.ENGLISH)
        }
    }

    /**
     * Some fields get their own name, e.g. CREATED_AT gives creationDate.
     */
    fun getApiName(): String {
        return when (this) {
            PAGES_COUNT -> "pagesCount"
            READERS_CHOICE -> "readersChoice"
            CREATED_AT -> "creationDate"
            UPDATED_AT -> "updatedDate"
            DOWNLOAD_DATE -> "downloadDate"
            PUBLISHED_AT -> "publicationDate"
            SCORE -> "title"
            else -> name.lowercase(Locale.ENGLISH)
        }
    }
}
