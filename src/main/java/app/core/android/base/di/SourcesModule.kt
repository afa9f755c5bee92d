/*
 * Binds each data source once under its interface type, then registers one more single that takes
 * a dependency by type. Every consumer therefore shares one instance of each.
 */
package app.core.android.base.di

import app.data.BookApiDataSource
import app.data.BookApiHolder
import app.data.BookDataSource
import app.data.BookRepository
import app.data.CollectionRepository
import app.data.DataSource
import app.data.DataSourceHolder
import app.data.datasource.CategoryDataSource
import app.data.datasource.SearchDataSource
import app.di.AuthorsRepositoryDefinition
import app.di.CollectionRepositoryDefinition
import org.koin.dsl.module

/**
 * The author, category, collection and search keyword data sources and the repositories that
 * hand them to their use cases.
 */
val sourcesModule = module {
    single<BookDataSource>(definition = AuthorsRepositoryDefinition)
    single { BookRepository(get()) }
    // CategoryDataSource is registered only under BookApiDataSource, so a get() asking for the
    // CategoryDataSource class itself finds no binding.
    single<BookApiDataSource> { CategoryDataSource(get(), get(), get(), get()) }
    single { BookApiHolder(get()) }
    single<app.data.CollectionDataSource>(definition = CollectionRepositoryDefinition)
    single { CollectionRepository(get()) }
    single<DataSource> { SearchDataSource(get()) }
    single { DataSourceHolder(get()) }
}
