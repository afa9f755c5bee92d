/*
 * Gson-parsed object holding one Translation for each of the JSON keys ar, en and ur.
 */
package my.gardatra.grandlibrary.data.entities.translation

import com.google.gson.annotations.SerializedName

data class TranslationsData(
    @SerializedName("ar")
    val ar: Translation,
    @SerializedName("en")
    val en: Translation,
    @SerializedName("ur")
    val ur: Translation
) {
}
