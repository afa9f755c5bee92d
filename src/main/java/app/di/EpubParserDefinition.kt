/*
 * Builds an EpubParser with one dependency resolved from the Koin scope by its inferred type.
 */
package app.di

import app.book.EpubParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EpubParserDefinition : (Scope, ParametersHolder) -> EpubParser {
    override fun invoke(scope: Scope, params: ParametersHolder) = EpubParser(scope.get())
}
