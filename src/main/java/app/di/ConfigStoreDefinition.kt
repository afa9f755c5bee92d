/*
 * Creates an OperationRepositoryCarrier from one collaborator that Koin resolves from the scope
 * using the constructor's parameter type.
 */
package app.di

import app.operation.OperationRepositoryCarrier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigStoreDefinition : (Scope, ParametersHolder) -> OperationRepositoryCarrier {
    override fun invoke(scope: Scope, params: ParametersHolder) = OperationRepositoryCarrier(scope.get())
}
