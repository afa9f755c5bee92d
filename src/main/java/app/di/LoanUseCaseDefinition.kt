/*
 * Koin definition: resolves BookRepository2 from the scope and returns a new BookLoanSource using
 * it, ignoring parameters.
 */
package app.di

import app.book.BookLoanSource
import app.data.BookRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoanUseCaseDefinition : (Scope, ParametersHolder) -> BookLoanSource {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BookLoanSource =
        BookLoanSource(scope.get<BookRepository2>())

}
