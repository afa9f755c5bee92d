package app.core.android.base.di

import app.book.storage.StorageDataSource
import app.data.BannersRepository
import app.data.BookStorageDataSource
import app.data.PartDataSourceHolder
import app.data.datasource.BannersDataSource
import app.data.datasource.PartDataSourceImpl
import app.di.ApiModule
import app.di.BooksRepositoryDefinition
import app.di.DaoDefinition
import app.di.DatabaseDefinition
import app.di.GrandDatabaseDaoDefinition
import app.di.GrandDatabaseDefinition
import app.di.ServiceDefinition
import app.language.LanguagePreferences
import app.language2.LanguageRepository
import app.language2.LanguageStore
import app.settings2.AppPreferences
import app.ui.util.KeyHasher
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The data layer's bindings: preferences, language, database, DAOs, data sources and repositories.
 * Area modules (view models, use cases, interactions) are added to appModules by their own files.
 */
val dataModule = module {
    single { AppPreferences(androidContext()) }
    // The same instance MainApplication puts in LanguageStore before Koin starts.
    single<LanguageRepository> {
        try {
            LanguageStore.repository
        } catch (e: UninitializedPropertyAccessException) {
            LanguagePreferences(get()).also { LanguageStore.repository = it }
        }
    }
    single(definition = ServiceDefinition)

    // The database (key handling in DatabaseDefinition keeps its key in KeyHasher) and its DAOs
    single { KeyHasher() }
    single(definition = DatabaseDefinition)
    single { get<GrandDatabase>().getUserDao() }
    single { get<GrandDatabase>().getCategoryDao() }
    single { get<GrandDatabase>().getBookDao() }
    single(definition = DaoDefinition)
    single { get<GrandDatabase>().getHistoryDao() }
    single(definition = GrandDatabaseDaoDefinition)
    single { get<GrandDatabase>().getPlaylistDao() }
    single { get<GrandDatabase>().getSettingsDao() }
    single(definition = GrandDatabaseDefinition)

    // Book data sources
    single(definition = BooksRepositoryDefinition)
    single<BookStorageDataSource> { StorageDataSource(androidContext()) }
    single { PartDataSourceHolder(PartDataSourceImpl(get())) }
    single { BannersRepository(BannersDataSource(get())) }
}

val appModules: List<Module> = listOf(ApiModule.apiModule, dataModule, bookModule, accountModule, syncModule, readerModule,
    sourcesModule, browseModule, collectionSearchModule, menuModule)
