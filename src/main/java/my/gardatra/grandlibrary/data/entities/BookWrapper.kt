/*
 * Pairs a book entity with its status and an isChecked flag, with JSON keys matching the property
 * names.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName
import d.a.b.b.m.BookEntity
import d.a.b.b.m.BookStatus

/**
 * Only isChecked is a var and starts false, so it can change after construction.
 */
data class BookWrapper(
    @SerializedName("book") val book: BookEntity,
    @SerializedName("status") val status: BookStatus,
    @SerializedName("isChecked") var isChecked: Boolean = false
) {
    // Prints only selected book fields; the status is left out.
    override fun toString(): String =
        "BookWrapper(book=Book(id=${book.id}, title= ${book.title}, publicationDate=${book.publicationDate}" +
            ", updatedDate=${book.updatedDate}, creationDate=${book.creationDate}))"
}
