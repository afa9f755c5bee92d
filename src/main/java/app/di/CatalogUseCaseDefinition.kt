/*
 * Koin definition: resolves BookRepository2 from the calling scope and returns a new
 * BookCatalogSource built on it, ignoring parameters.
 */
package app.di

import app.book.BookCatalogSource
import app.data.BookRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogUseCaseDefinition : (Scope, ParametersHolder) -> BookCatalogSource {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BookCatalogSource =
        BookCatalogSource(scope.get<BookRepository2>())

}
