/*
 * Pairs a category list with a Meta, which by default is built from the list size, so three
 * categories give Meta(1, 1, 1, 3, 3, 3).
 */
package app.reader.model.category

import app.reader.model.Meta

data class CategoryList(
    val data: List<Category>,
    val meta: Meta = Meta(1, 1, 1, data.size, data.size, data.size)
)
