/*
 * Koin definition building BookRepository2 from the Room, API and storage book data sources
 * resolved in the scope. Several use-case definitions in this package take their repository from
 * this definition.
 */
package app.di

import app.data.BookRepository2
import app.data.BookStorageDataSource
import app.data.datasource.ApiBookDataSource
import app.data.datasource.RoomBookDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainRepositoryDefinition : (Scope, ParametersHolder) -> BookRepository2 {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BookRepository2 =
        BookRepository2(
            scope.get<RoomBookDataSource>(),
            scope.get<ApiBookDataSource>(),
            scope.get<BookStorageDataSource>()
        )

}
