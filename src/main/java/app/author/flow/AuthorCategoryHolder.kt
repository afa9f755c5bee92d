package app.author.flow

import app.data.BookApiHolder

/**
 * Publicly holds a BookApiHolder under the name categoryRepository, nothing more.
 */
class AuthorCategoryHolder(val categoryRepository: BookApiHolder) {

}
