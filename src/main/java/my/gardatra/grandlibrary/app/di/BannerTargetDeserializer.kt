/*
 * Builds a BannerTarget from a JSON value that is either a string, kept as the URL, or an array of
 * books, kept as a list.
 */
package my.gardatra.grandlibrary.app.di

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.api.model.BannerTarget
import app.api.model.Book
import java.lang.reflect.Type

class BannerTargetDeserializer : JsonDeserializer<BannerTarget> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BannerTarget {
        var url: String? = null
        var arr: List<Book>? = null
        try {
            url = json.asString
        } catch (e: Exception) {
            // Not a plain string: the target is a list of books
            val array = Gson().fromJson<Array<Book>>(json.toString(), Array<Book>::class.java)
            arr = array.toList()
        }
        // On the string path arr stays null, and on the array path url stays null.
        return BannerTarget(url, arr)
    }
}
