/*
 * Holds the three category dependencies: full listing, lookup by name and sync.
 */
package app.interactions

data class CategoryInteractions(
    val getCategories: app.category.flow.CategoryHolderA,
    val getCategoriesByName: app.category.flow.CategoryHolderB,
    val syncCategories: app.category.flow.CategoryHolderC
)
