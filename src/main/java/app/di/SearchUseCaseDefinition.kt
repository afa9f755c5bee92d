/*
 * Koin definition: resolves BookRepository2 from the calling scope and returns a new
 * BookSearchSource using it, ignoring parameters.
 */
package app.di

import app.book.BookSearchSource
import app.data.BookRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchUseCaseDefinition : (Scope, ParametersHolder) -> BookSearchSource {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BookSearchSource =
        BookSearchSource(scope.get<BookRepository2>())

}
