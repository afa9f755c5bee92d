/*
 * Builds a PageDataSourceHolder from one dependency that Koin resolves from the scope by the
 * constructor's parameter type.
 */
package app.di

import app.data.PageDataSourceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncServiceDefinition : (Scope, ParametersHolder) -> PageDataSourceHolder {
    override fun invoke(scope: Scope, params: ParametersHolder) = PageDataSourceHolder(scope.get())
}
