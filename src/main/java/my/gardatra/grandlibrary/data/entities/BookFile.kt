/*
 * Maps a book record from JSON with Gson, binding each property to its snake_case key through
 * @SerializedName, so Kotlin names such as readCount and language differ from the wire names reads
 * and lang. Nested values (index, categories, authors, parts, meta, pages, files) are bound to
 * their own entity types. Properties with defaults may be left out when the class is built in
 * Kotlin code; title then becomes " - " and version -1.
 */
package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

/**
 * Date fields such as createdAt and publishedAt are kept as raw strings, and this class never
 * parses them.
 */
data class BookFile(
    @SerializedName("pages_count") val pagesCount: Int = 0,
    @SerializedName("reads") val readCount: Int = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("source") val source: String,
    @SerializedName("index") val index: List<IndexItem>? = null,
    @SerializedName("title") val title: String = " - ",
    @SerializedName("version") val version: Int = -1,
    @SerializedName("colors") val colors: List<String>,
    @SerializedName("bibliography") val bibliography: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("downloads") val downloads: Int = 0,
    @SerializedName("categories") val categories: List<Category>,
    @SerializedName("lang") val language: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("info") val info: String,
    @SerializedName("authors") val authors: List<Author> = listOf(),
    @SerializedName("parts") val parts: List<Part>?,
    @SerializedName("id") val id: Long,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("meta") val meta: List<BookInfo>,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("print_status") val printStatus: Int,
    @SerializedName("pages") val pages: List<Page>? = listOf(),
    @SerializedName("readers_choice") val readersChoice: Int,
    @SerializedName("views") val views: Int,
    @SerializedName("files") val files: BookLinks?
)
