/*
 * Room type converters that store lists, pairs and BookLinks as Gson JSON text and Date as epoch
 * milliseconds. Each write method has a matching read method that reverses it. Every call builds a
 * fresh Gson instance.
 */
package app.db

import androidx.room.TypeConverter
import app.reader.model.BookLinks
import app.reader.model.FilterItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Collections
import java.util.Date

class Converters {

    @TypeConverter
    fun bookLinksToJson(bookLinks: BookLinks): String {
        return Gson().toJson(bookLinks)
    }


    @TypeConverter
    fun jsonToBookLinks(link: String?): BookLinks? {
        // A null column gives null without parsing. BookLinksTypeToken supplies the reflected
        // BookLinks type.
        return if (link == null) null else Gson().fromJson(link, BookLinksTypeToken().type)
    }



    @TypeConverter
    fun stringListToJson(strings: List<String>?): String? {
        // Gson writes a null list as the text "null", and jsonToStringList reads that text back as
        // null.
        return Gson().toJson(strings)
    }


    @TypeConverter
    fun jsonToStringList(json: String?): List<String>? {
        // The anonymous TypeToken subclass keeps the generic element type that type erasure would
        // otherwise lose.
        val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
        // Gson returns null for a null json string.
        return Gson().fromJson(json, listType)
    }

    @TypeConverter
    fun intListToJson(strings: List<Int>?): String? {
        return Gson().toJson(strings)
    }


    @TypeConverter
    fun jsonToIntList(json: String?): List<Int>? {
        val listType: Type = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(json, listType)
    }


    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        // For example, Date(0) becomes 0L, and null stays null.
        return date?.time
    }

    @TypeConverter
    fun timestampToDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }


    @TypeConverter
    fun jsonToFilterItems(data: String?): List<FilterItem> {
        val listType = object : TypeToken<List<FilterItem>?>() {}.type

        // A null column becomes an empty list, so the return type can stay non-null.
        return if(data == null){
            Collections.emptyList()
        }else {
            Gson().fromJson(data, listType)
        }
    }
    @TypeConverter
    fun stringPairListToJson(stringPairs: List<Pair<String, String>>): String {
        return Gson().toJson(stringPairs)
    }

    @TypeConverter
    fun jsonToStringPairList(json: String?): List<Pair<String, String>>? {
        val type = object : TypeToken<List<Pair<String, String>>>() {}.type
        // Gson fills each Pair through its first and second fields, the same shape
        // stringPairListToJson writes.
        return Gson().fromJson(json, type)
    }

    /**
     * This named subclass captures the BookLinks type used by jsonToBookLinks.
     */
    class BookLinksTypeToken : TypeToken<BookLinks>()
}
