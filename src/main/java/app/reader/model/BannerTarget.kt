/*
 * Where a banner leads, typed by BannerTargetType, with an optional url and optional book list.
 */
package app.reader.model

data class BannerTarget(
   val title: String,
   val type: BannerTargetType,
   val url: String?,
   val booksList: List<Book>?
)
