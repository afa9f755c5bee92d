/*
 * Koin definition: resolves BookRepository2 from the calling scope and returns a new
 * BookRepositoryHolder on it, ignoring parameters.
 */
package app.di

import app.book.BookRepositoryHolder
import app.data.BookRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileUseCaseDefinition : (Scope, ParametersHolder) -> BookRepositoryHolder {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BookRepositoryHolder =
        BookRepositoryHolder(scope.get<BookRepository2>())

}
