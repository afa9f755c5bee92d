/*
 * Pairs a reader-side Book with its BookStatus and a mutable isChecked flag.
 */
package app.api.model

import app.reader.model.Book
import app.reader.model.BookStatus
import com.google.gson.annotations.SerializedName

/**
 * Because isChecked is a constructor var, toggling it changes equals and hashCode.
 */
data class BookWrapper(
    @SerializedName("book")
    val book: Book,
    @SerializedName("status")
    val status: BookStatus,
    @SerializedName("isChecked")
    var isChecked: Boolean = false
){
    /**
     * The output leaves out status and isChecked.
     */
    override fun toString(): String {
        return "BookWrapper(book=Book(id=${book.id}, title= ${book.title}, publicationDate=${book.publicationDate}, updatedDate=${book.updatedDate}, creationDate=${book.creationDate}))"
    }
}
