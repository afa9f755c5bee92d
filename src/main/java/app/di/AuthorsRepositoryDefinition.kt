/*
 * Builds an AuthorDataSource by pulling its four collaborators from the Koin scope by explicit
 * type and handing them to its constructor.
 */
package app.di

import app.author.db.AuthorDao
import app.cache.meta.MetaInserter
import app.data.datasource.AuthorDataSource
import my.gardatra.grandlibrary.data.api.AuthorsAPI
import my.gardatra.grandlibrary.data.api.BooksAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorsRepositoryDefinition : (Scope, ParametersHolder) -> AuthorDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthorDataSource {
        val authorDao = scope.get<AuthorDao>()
        val authorsApi = scope.get<AuthorsAPI>()
        val metaInserter = scope.get<MetaInserter>()
        val booksApi = scope.get<BooksAPI>()
        // The arguments are positional, so they must follow the constructor's order: both APIs
        // first, then the DAO and the meta inserter.
        return AuthorDataSource(authorsApi,booksApi,authorDao,metaInserter)
    }
}
