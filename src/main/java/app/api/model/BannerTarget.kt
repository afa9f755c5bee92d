package app.api.model

/** A banner's target: a link or a list of books (BannerTargetDeserializer reads either). */
data class BannerTarget(
    val url: String?,
    val books: List<Book>?
)
