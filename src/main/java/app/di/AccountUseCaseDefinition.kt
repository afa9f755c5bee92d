/*
 * Koin definition: resolves BookRepository2 from the calling scope and wraps it in a new
 * AuthorBookHolder, ignoring passed parameters.
 */
package app.di

import app.author.flow.AuthorBookHolder
import app.data.BookRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountUseCaseDefinition : (Scope, ParametersHolder) -> AuthorBookHolder {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): AuthorBookHolder =
        AuthorBookHolder(scope.get<BookRepository2>())

}
