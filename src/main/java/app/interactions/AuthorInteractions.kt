/*
 * Bundles seven author-related dependencies under purpose-based property names, so callers choose
 * a lookup by what it returns rather than by its type name.
 */
package app.interactions

data class AuthorInteractions(
    val getAuthors: app.author2.AuthorRepositoryHolder,
    val getAuthorsByName: app.author2.AuthorRepositoryConsumerB,
    val getAuthorsByPage: app.author2.AuthorRepositoryHolderD,
    val getAuthorInfo: app.author2.AuthorRepositoryConsumerC,
    val getAuthorBooks: app.author2.AuthorRepositoryHolderE,
    val getAuthorBooksFiltered: app.author2.AuthorRepositoryHolderF,
    val checkAuthorUpdates: app.author2.AuthorRepositoryConsumerG
)
