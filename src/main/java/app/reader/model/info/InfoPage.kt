/*
 * Holds one information page of a given PageType, with a title, an optional excerpt, content,
 * owner, status, language, and dates kept as strings.
 */
package app.reader.model.info

data class InfoPage(
    val id: Int,
    val title: String,
    val pageType: PageType,
    val excerpt: String?,
    val content: String,
    val imageId: Int,
    val userId: Int,
    val status: Int,
    val lang: String,
    val creationDate: String,
    val updateDate: String,
)
