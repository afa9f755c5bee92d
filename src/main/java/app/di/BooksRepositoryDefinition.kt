/*
 * Builds an ApiBookDataSource from one dependency that Koin resolves from the scope, with its type
 * taken from the constructor's parameter.
 */
package app.di

import app.data.datasource.ApiBookDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BooksRepositoryDefinition: (Scope, ParametersHolder) -> ApiBookDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder) : ApiBookDataSource =ApiBookDataSource(scope.get())
}
