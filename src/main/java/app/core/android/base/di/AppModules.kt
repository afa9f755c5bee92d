package app.core.android.base.di

import app.di.ApiModule
import app.di.ServiceDefinition
import app.language.LanguagePreferences
import app.language2.LanguageRepository
import app.language2.LanguageStore
import app.settings2.AppPreferences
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
}

val appModules: List<Module> = listOf(ApiModule.apiModule, dataModule, accountModule, syncModule)
