/*
 * Creates an InfoPagesDataSource with its single dependency, looked up in the Koin scope by the
 * inferred parameter type.
 */
package app.di

import app.data.datasource.InfoPagesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PagesRepositoryDefinition: (Scope, ParametersHolder) -> InfoPagesDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder) = InfoPagesDataSource(scope.get())
}
