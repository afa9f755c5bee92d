/*
 * Builds an OperationRepositoryLoader from one collaborator that Koin resolves from the scope
 * using the constructor's declared parameter type.
 */
package app.di

import app.operation.OperationRepositoryLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferenceStoreDefinition : (Scope, ParametersHolder) -> OperationRepositoryLoader {
    override fun invoke(scope: Scope, params: ParametersHolder) = OperationRepositoryLoader(
         scope.get())
}
