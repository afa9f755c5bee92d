package app.interactions

/**
 * Bundles the author use cases. equals() and copy() cover all seven, each compared by that use
 * case's own equals.
 */
data class AuthorInteractions(
    val getAuthors: app.domain.usecase.author.GetAuthors,
    val getAuthorsByName: app.domain.usecase.author.GetAuthorsByName,
    val getAuthorsByPage: app.domain.usecase.author.GetAuthorsByPage,
    val getAuthorInfo: app.domain.usecase.author.GetAuthorInfo,
    val getAuthorBooks: app.domain.usecase.author.GetAuthorBooks,
    val getAuthorBooksFiltered: app.domain.usecase.author.GetAuthorBooksFiltered,
    val checkAuthorUpdates: app.domain.usecase.author.CheckAuthorUpdates
)
