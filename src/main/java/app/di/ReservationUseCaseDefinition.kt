/*
 * Koin definition: resolves OperationDataSourceHolder from the scope and wraps it in a new
 * OperationRepositoryHandle; unlike the book use cases, it does not use BookRepository2.
 */
package app.di

import app.data.OperationDataSourceHolder
import app.operation.OperationRepositoryHandle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReservationUseCaseDefinition : (Scope, ParametersHolder) -> OperationRepositoryHandle {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): OperationRepositoryHandle =
        OperationRepositoryHandle(scope.get<OperationDataSourceHolder>())

}
