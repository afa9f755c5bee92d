/*
 * Reads a JSON number as milliseconds since the epoch and wraps it in a java.util.Date; a
 * non-primitive value throws.
 */
package my.gardatra.grandlibrary.app.di

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date = Date(json.asJsonPrimitive.asLong)
}
