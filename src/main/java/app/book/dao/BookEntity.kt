/*
 * Room row for one book in the book table, keyed by a caller-supplied book_id with no
 * autoGenerate, so every insert needs a real id. Most columns hold fixed book data.
 * downloadStatus, downloadDate, favourite and reads are var, so a loaded copy can change that
 * local state before it is written back through BookDao.updateBook. Dates, colors and bookMeta
 * need Room type converters to be stored.
 */
package app.book.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.reader.model.BookLinks
import java.util.Date

/**
 * The version and is_favourite indices serve the version match in getBookDetailByIdAndVersion and
 * the favourite filter in getFavouriteBooks; book_id needs none as the primary key.
 */
@Entity(
    tableName = "book",
    indices = [Index("version"), Index("is_favourite")]
)
data class BookEntity(
    @PrimaryKey
    @ColumnInfo(name = "book_id")
    @JvmField val bookId: Long,
    @ColumnInfo(name = "bookshelf_type")
    @JvmField val type: Int?,
    @ColumnInfo(name = "subject_id")
    @JvmField val source: String?,
    @ColumnInfo(name = "language_code")
    @JvmField val language: String?,
    @ColumnInfo(name = "book_title")
    @JvmField val title: String,
    @ColumnInfo(name = "publication_date")
    @JvmField val publicationDate: Date?,
    @ColumnInfo(name = "pdf_url")
    @JvmField val pdfUrl: String?,
    @ColumnInfo(name = "pdf_watermark_url")
    @JvmField val pdfPrintUrl: String?,
    @ColumnInfo(name = "image_url")
    @JvmField val imageUrl: String?,
    @ColumnInfo(name = "book_palette")
    @JvmField val colors: List<String>,
    @ColumnInfo(name = "page_count")
    @JvmField val pagesCount: Int?,
    @ColumnInfo(name = "creation_date")
    @JvmField val creationDate: Date?,
    @ColumnInfo(name = "last_modified_date")
    @JvmField val updatedDate: Date?,
    @ColumnInfo(name = "is_deleted")
    @JvmField val isDeleted: Boolean?,
    @ColumnInfo(name = "is_active")
    @JvmField val isActive: Boolean?,
    @ColumnInfo(name = "is_author_page")
    @JvmField val isOnAuthorInfo: Boolean,
    @ColumnInfo(name = "download_status")
    @JvmField var downloadStatus: String,
    @ColumnInfo(name = "download_timestamp")
    @JvmField var downloadDate: Date?,
    @ColumnInfo(name = "is_favourite")
    @JvmField var favourite: Boolean,
    @ColumnInfo(name = "reader_count")
    @JvmField var reads: Int,
    @ColumnInfo(name = "book_synopsis")
    @JvmField val description: String?,

    @JvmField val bookMeta: List<Pair<String, String>>,

    @ColumnInfo(name = "version")
    @JvmField val version: Int,
    @ColumnInfo(name = "book_index_text")
    @JvmField val bibliography: String?,
    @ColumnInfo(name = "download_count")
    @JvmField val downloads: Int,
    @JvmField val info: String?,
    @ColumnInfo(name = "writing_progress")
    @JvmField val views: Int,
    @ColumnInfo(name = "book_progress")
    @JvmField val readersChoice: Int,
    @ColumnInfo(name = "preferred_printer")
    @JvmField val printStatus: Int?,
    @Embedded(prefix = "book_links")
    @JvmField val files: BookLinks?,
    @JvmField val featured: Int

)
