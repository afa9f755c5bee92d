package app.book.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.reader.model.BookLinks
import java.util.Date

/**
 * These indices serve the version lookup in getBookDetailByIdAndVersion and getFavouriteBooks.
 */
@Entity(
    tableName = "book",
    indices = [Index("version"), Index("is_favourite")]
)
/**
 * bookId is not generated, so callers supply unique ids. Lists and dates are stored through type
 * converters. Room prepends the book_links prefix, with no separator, to every BookLinks column. A
 * null files value stores all those columns as NULL.
 */
data class BookEntity(
    @PrimaryKey
    @ColumnInfo(name = "book_id")
    val bookId: Long,
    @ColumnInfo(name = "bookshelf_type")
    val type: Int?,
    @ColumnInfo(name = "subject_id")
    val source: String?,
    @ColumnInfo(name = "language_code")
    val language: String?,
    @ColumnInfo(name = "book_title")
    val title: String,
    @ColumnInfo(name = "publication_date")
    val publicationDate: Date?,
    @ColumnInfo(name = "pdf_url")
    val pdfUrl: String?,
    @ColumnInfo(name = "pdf_watermark_url")
    val pdfPrintUrl: String?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    @ColumnInfo(name = "book_palette")
    val colors: List<String>,
    @ColumnInfo(name = "page_count")
    val pagesCount: Int?,
    @ColumnInfo(name = "creation_date")
    val creationDate: Date?,
    @ColumnInfo(name = "last_modified_date")
    val updatedDate: Date?,
    @ColumnInfo(name = "is_deleted")
    val isDeleted: Boolean?,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean?,
    @ColumnInfo(name = "is_author_page")
    val isOnAuthorInfo: Boolean,
    @ColumnInfo(name = "download_status")
    var downloadStatus: String,
    @ColumnInfo(name = "download_timestamp")
    var downloadDate: Date?,
    @ColumnInfo(name = "is_favourite")
    var favourite: Boolean,
    @ColumnInfo(name = "reader_count")
    var reads: Int,
    @ColumnInfo(name = "book_synopsis")
    val description: String?,

    val bookMeta: List<Pair<String, String>>,

    @ColumnInfo(name = "version")
    val version: Int,
    @ColumnInfo(name = "book_index_text")
    val bibliography: String?,
    @ColumnInfo(name = "download_count")
    val downloads: Int,
    val info: String?,
    @ColumnInfo(name = "writing_progress")
    val views: Int,
    @ColumnInfo(name = "book_progress")
    val readersChoice: Int,
    @ColumnInfo(name = "preferred_printer")
    val printStatus: Int?,
    @Embedded(prefix = "book_links")
    val files: BookLinks?,
    val featured: Int

)
