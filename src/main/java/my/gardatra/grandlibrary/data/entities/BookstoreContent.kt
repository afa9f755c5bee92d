/*
 * Gson-mapped bookstore home content, holding book, author and category lists, each read from its
 * own JSON key.
 */
package my.gardatra.grandlibrary.data.entities

import app.api.model.Author
import app.api.model.Book
import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable and defaults to null, so a section missing from the JSON is null, not an
 * empty list.
 */
data class BookstoreContent(
    @SerializedName("top_viewed") val topViewed: List<Book>? = null,
    @SerializedName("newest") val newest: List<Book>? = null,
    @SerializedName("reader_choices") val readerChoices: List<Book>? = null,
    @SerializedName("top_authors") val topAuthors: List<Author>? = null,
    @SerializedName("top_categories") val topCategories: List<Category>? = null,
)
