/*
 * Koin definition: resolves BookRepository2 from the scope and returns a new BookLoader built on
 * it, ignoring parameters.
 */
package app.di

import app.book.BookLoader
import app.data.BookRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportUseCaseDefinition : (Scope, ParametersHolder) -> BookLoader {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BookLoader =
        BookLoader(scope.get<BookRepository2>())

}
