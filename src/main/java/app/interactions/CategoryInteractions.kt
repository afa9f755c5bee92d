package app.interactions

/**
 * Category lookups plus sync; all three are required constructor arguments, none defaulted.
 */
data class CategoryInteractions(
    val getCategories: app.domain.usecase.category.GetCategories,
    val getCategoriesByName: app.domain.usecase.category.GetCategoriesByName,
    val syncCategories: app.domain.usecase.category.SyncCategories
)
