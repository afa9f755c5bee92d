/*
 * Pairs each store listing with a sync counterpart: newest, readers' choice and top-views books
 * each have a get and a sync property, alongside top authors and top categories.
 */
package app.interactions

data class BookstoreInteractions(
    val getNewestBooks: app.author.flow.AuthorBookHolder,
    val syncNewestBooks: app.author.flow.AuthorBookHolderF,
    val getReadersChoiceBooks: app.author.flow.AuthorBookHolderB,
    val syncReadersChoiceBooks: app.author.flow.AuthorBookHolderG,
    val getTopViewsBooks: app.author.flow.AuthorBookHolderE,
    val syncTopViewsBooks: app.author.flow.AuthorBookHolderH,
    val getTopAuthors: app.author.flow.AuthorRepoHolder,
    val getTopCategories: app.author.flow.AuthorCategoryHolder
)
