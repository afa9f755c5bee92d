package app.interactions

/**
 * Each book list has both a get and a sync use case. Top authors and top categories have only a
 * get here.
 */
data class BookstoreInteractions(
    val getNewestBooks: app.domain.usecase.bookstore.GetNewestBooks,
    val syncNewestBooks: app.domain.usecase.bookstore.SyncNewestBooks,
    val getReadersChoiceBooks: app.domain.usecase.bookstore.GetReadersChoiceBooks,
    val syncReadersChoiceBooks: app.domain.usecase.bookstore.SyncReadersChoiceBooks,
    val getTopViewsBooks: app.domain.usecase.bookstore.GetTopViewsBooks,
    val syncTopViewsBooks: app.domain.usecase.bookstore.SyncTopViewsBooks,
    val getTopAuthors: app.domain.usecase.bookstore.GetTopAuthors,
    val getTopCategories: app.domain.usecase.bookstore.GetTopCategories
)
