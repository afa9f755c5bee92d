/*
 * Bodiless class that only exposes a BookApiHolder as a public property.
 */
package app.category.flow

import app.data.BookApiHolder

class CategoryHolderB(val categoryRepository: BookApiHolder)
