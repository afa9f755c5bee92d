/*
 * Koin definition: resolves BookRepository2 from the calling scope and returns a new
 * BookIndexSource over it, ignoring parameters.
 */
package app.di

import app.book.BookIndexSource
import app.data.BookRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationUseCaseDefinition : (Scope, ParametersHolder) -> BookIndexSource {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BookIndexSource =
        BookIndexSource(scope.get<BookRepository2>())

}
