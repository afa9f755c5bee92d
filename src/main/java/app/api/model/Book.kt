/*
 * Holds one book decoded by Gson from JSON. Each property is bound by @SerializedName to a
 * snake_case key, so Kotlin names may differ from the keys: reads becomes readCount and lang
 * becomes language. It nests other model types for authors, categories, parts, pages, index
 * entries, metadata and file links, and BookDetailsList carries one Book as its data.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable types mark keys that may be absent or null. Gson fills fields by reflection, so a
 * missing key can still leave a non-nullable field such as title at null or 0. Timestamps stay as
 * raw strings, and isDeleted, isActive, featured and readersChoice stay as Ints.
 */
data class Book (
    @SerializedName("pages_count")
    val pagesCount: Int,

    @SerializedName("reads")
    val readCount: Int,

    @SerializedName("description")
    val description: String?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("source")
    val source: String?,

    @SerializedName("index")
    val index: List<IndexItem>?,

    @SerializedName("title")
    val title: String,

    @SerializedName("version")
    val version: Int,

    @SerializedName("colors")
    val colors: List<String>,

    @SerializedName("bibliography")
    val bibliography: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("downloads")
    val downloads: Int,

    @SerializedName("image_path")
    val imagePath: String?,

    @SerializedName("categories")
    val categories: List<Category>,

    @SerializedName("lang")
    val language: String?,

    @SerializedName("published_at")
    val publishedAt: String?,

    @SerializedName("info")
    val info: String,

    @SerializedName("authors")
    val authors: List<Author>,

    @SerializedName("parts")
    val parts: List<Part>?,

    @SerializedName("id")
    val id: Long,

    @SerializedName("pdf_url")
    val pdfUrl: String?,

    @SerializedName("print_pdf_url")
    val printPdfUrl: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("is_deleted")
    val isDeleted: Int,

    @SerializedName("is_active")
    val isActive: Int,

    @SerializedName("featured")
    val featured: Int,

    @SerializedName("meta")
    val meta: List<BookInfo>?,

    @SerializedName("type")
    val type: Int?,

    @SerializedName("print_status")
    val printStatus: Int?,

    @SerializedName("pages")
    val pages: List<Page>?,

    @SerializedName("readers_choice")
    val readersChoice: Int,

    @SerializedName("views")
    val views: Int,

    @SerializedName("files")
    val files: BookLinks?
)
{

}
