package my.gardatra.grandlibrary.data.entities

import com.google.gson.annotations.SerializedName

/**
 * data class for BookData
 */
data class Book(
        @SerializedName("pages_count") val pagesCount: Int = 0,
        @SerializedName("reads") val readCount: Int = 0,
        @SerializedName("description") val description: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("source") val source: String? = null,
        @SerializedName("index") val index: List<IndexItem>? = null,
        @SerializedName("title") val title: String = " - ",
        @SerializedName("version") val version: Int = -1,
        @SerializedName("colors") val colors: List<String>,
        @SerializedName("bibliography") val bibliography: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("downloads") val downloads: Int = 0,
        @SerializedName("image_path") val imagePath: String? = null,
        @SerializedName("categories") val categories: List<Category>,
        @SerializedName("lang") val language: String? = null,
        @SerializedName("published_at") val publishedAt: String? = null,
        @SerializedName("info") val info: String,
        @SerializedName("authors") val authors: List<Author> = emptyList(),
        @SerializedName("parts") val parts: List<Part>?,
        @SerializedName("id") val id: Long = -1L,
        @SerializedName("pdf_url") val pdfUrl: String? = null,
        @SerializedName("print_pdf_url") val printPdfUrl: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("is_deleted") val isDeleted: Int,
        @SerializedName("is_active") val isActive: Int,
        @SerializedName("meta") val meta: List<BookInfo>? = null,
        @SerializedName("type") val type: Int? = null,
        @SerializedName("print_status") val printStatus: Int? = null,
        @SerializedName("pages") val pages: List<Page>? = emptyList(),
        @SerializedName("readers_choice") val readersChoice: Int,
        @SerializedName("views") val views: Int,
        @SerializedName("files") val files: BookLinks?
)
