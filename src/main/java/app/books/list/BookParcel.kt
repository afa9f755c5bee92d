/*
 * Carries a book's fields across an Android Parcel. writeToParcel and the secondary constructor
 * must handle the fields in exactly the same order. Nullable Int, Boolean and enum fields are
 * preceded by a 0/1 presence flag, Dates and bookMeta pairs go through Java serialization, and
 * bookMeta is prefixed by its size. CREATOR is what the platform calls to rebuild instances.
 */
package app.books.list

import android.os.Parcel
import android.os.Parcelable
import app.reader.model.HighlightAction
import java.util.Date

data class BookParcel(
        val id: Long,
        val type: Int?,
        val language: String?,
        val description: String?,
        val title: String,
        val publicationDate: Date?,
        val pdfUrl: String?,
        val pdfPrintUrl: String?,
        val dbUrl: String?,
        val imageUrl: String?,
        val colors: List<String>,
        val pages_count: Int?,
        val creationDate: Date?,
        val updatedDate: Date?,
        val isDeleted: Boolean?,
        val isActive: Boolean?,
        val printStatus: HighlightAction?,
        val downloadStatus: String?,
        val favourite: Boolean?,
        val bookMeta: List<Pair<String, String>>,
        val categoryName: String?,
        val authorName: String?,
        val views: Int,
        val readersChoice: Int
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them; for a nullable field, a 0 flag means
     * null and the value read is skipped, so flag 1 then 7 gives type = 7. title and colors are
     * asserted non-null, so a null there throws.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readSerializable() as Date?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList()!!,
            if (source.readInt() == 0) null else source.readInt(),
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else HighlightAction.valueOf(source.readString()!!),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            MutableList(source.readInt()) { source.readSerializable() } as List<Pair<String, String>>,
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt()
    )

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Each presence flag is written unconditionally, but its value only when non-null, so the
     * reader must check the flag before reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(if (type == null) 0 else 1)
        if (type != null) dest.writeInt(type)
        dest.writeString(language)
        dest.writeString(description)
        dest.writeString(title)
        dest.writeSerializable(publicationDate)
        dest.writeString(pdfUrl)
        dest.writeString(pdfPrintUrl)
        dest.writeString(dbUrl)
        dest.writeString(imageUrl)
        dest.writeStringList(colors)
        dest.writeInt(if (pages_count == null) 0 else 1)
        if (pages_count != null) dest.writeInt(pages_count)
        dest.writeSerializable(creationDate)
        dest.writeSerializable(updatedDate)
        dest.writeInt(if (isDeleted == null) 0 else 1)
        if (isDeleted != null) dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (isActive == null) 0 else 1)
        if (isActive != null) dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (printStatus == null) 0 else 1)
        // The enum is stored by name and rebuilt with valueOf, which throws if the name no longer
        // matches a HighlightAction constant.
        if (printStatus != null) dest.writeString(printStatus.name)
        dest.writeString(downloadStatus)
        dest.writeInt(if (favourite == null) 0 else 1)
        if (favourite != null) dest.writeInt(if (favourite) 1 else 0)
        // The size comes first so the constructor can build a list of that size and read exactly
        // that many serialized pairs.
        dest.writeInt(bookMeta.size)
        bookMeta.forEach { dest.writeSerializable(it) }
        dest.writeString(categoryName)
        dest.writeString(authorName)
        dest.writeInt(views)
        dest.writeInt(readersChoice)
    }

    /**
     * Named CREATOR so the platform finds it as the required static creator field.
     */
    companion object CREATOR : Parcelable.Creator<BookParcel> {
        override fun createFromParcel(source: Parcel): BookParcel {
            return BookParcel(source)
        }

        override fun newArray(size: Int): Array<BookParcel?> {
            return arrayOfNulls(size)
        }
    }
}
