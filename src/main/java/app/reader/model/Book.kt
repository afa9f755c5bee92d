/*
 * Defines one data class that describes a single book record: its identifiers, text, counts, URLs,
 * dates, and linked authors and categories. Most properties are read-only, but reads,
 * downloadStatus and favourite are var and can change on an existing instance.
 */
package app.reader.model

import app.author.Author
import app.reader.model.category.Category
import java.util.Date

/**
 * Constructor parameters without defaults must always be passed, even nullable ones such as
 * description, info, the three dates and files. The generated equals and hashCode use every
 * property, so changing a var also changes both results.
 */
data class Book(
    val id: Long,
    val type: MaterialType? = null,
    val source: String? = null,
    var reads: Int = 0,
    val description: String?,
    val index: MutableList<IndexItem>? = null,
    val version: Int = 0,
    val bibliography: String? = null,
    val downloads: Int = 0,
    val parts: List<Part>? = null,
    val categoriesIds: List<Int>? = null,
    val info: String?,
    val authorsIds: List<Int>? = null,
    val pages: List<Page>? = null,
    var downloadStatus: String,
    var favourite: Boolean = false,
    val featured: Int = 0,
    val language: String? = null,
    val title: HtmlContainer,
    val publicationDate: Date?,
    val pdfUrl: String? = null,
    val pdfPrintUrl: String? = null,
    val dbUrl: String? = null,
    val imageUrl: String? = null,
    val colors: List<String>,
    val pages_count: Int? = null,
    val creationDate: Date?,
    val updatedDate: Date?,
    val isDeleted: Boolean? = null,
    val isActive: Boolean? = null,
    val authors: List<Author>? = null,
    val categories: List<Category>? = null,
    val bookMeta: List<Pair<String, String>>,
    val printStatus: HighlightAction? = null,
    val views: Int,
    val readersChoice: Int,
    val files: BookLinks?
)
