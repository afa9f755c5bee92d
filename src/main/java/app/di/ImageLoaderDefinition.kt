/*
 * Wraps the PageDataSourceHolder resolved from the scope in a PageRepositoryWrapper. The explicit
 * type argument fixes which binding Koin looks up, instead of leaving it to inference.
 */
package app.di

import app.data.PageDataSourceHolder
import app.page.PageRepositoryWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition : (Scope, ParametersHolder) -> PageRepositoryWrapper {
    override fun invoke(scope: Scope, params: ParametersHolder) = PageRepositoryWrapper(
        scope.get<PageDataSourceHolder>())
}
