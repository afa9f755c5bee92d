/*
 * Registers the account area's objects with Koin. A single gives one shared instance, a factory
 * builds a new instance on every injection, and a viewModel ties its instance to the requesting
 * owner's ViewModel store. Each get() is resolved lazily, by the type of the constructor parameter
 * it fills, so the order of these lines does not matter. Every requested type must be defined in
 * some loaded module; otherwise resolution fails when the object is first built.
 */
package app.core.android.base.di

import app.data.UserDataSource
import app.data.UserRepository
import app.data.datasource.AuthenticationDataSource
import app.interactions.AuthenticationInteractions
import app.language.usecase.GetAppLanguagesUseCase
import app.language.usecase.SetLanguageUseCase
import app.settings.languages.LanguageInteractors
import app.settings.languages.LanguageViewModel
import app.ui.auth.login.LoginViewModel
import auth.holders.AuthRepositoryAdapter
import auth.holders.AuthRepositoryBox
import auth.holders.AuthRepositoryBridge
import auth.holders.AuthRepositoryCarrier
import auth.holders.AuthRepositoryConnector
import auth.holders.AuthRepositoryGateway
import auth.holders.AuthRepositoryHandle
import auth.holders.AuthRepositoryHolder
import auth.holders.AuthRepositoryKeeper
import auth.holders.AuthRepositoryLink
import auth.holders.AuthRepositoryOwner
import auth.holders.AuthRepositoryPort
import auth.holders.AuthRepositoryRef
import auth.holders.AuthRepositoryStore
import auth.holders.AuthRepositoryTie
import app.data.InfoPagesHolder
import app.infopages.InfoPagesDataSourceHolder
import app.infopages.InfoPagesRepositoryHolder
import app.interactions.InfoPagesInteractions
import app.settings.infopages.InfoPagesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The account screens' bindings: the auth chain (data source, repository, the use cases in
 * auth.holders, AuthenticationInteractions), LoginViewModel, and the language use cases and view
 * model.
 */
val accountModule = module {
    // This is bound only under UserDataSource. A request for AuthenticationDataSource by its own
    // type finds no definition.
    single<UserDataSource> { AuthenticationDataSource(get()) }
    single { UserRepository(get()) }

    // Definition objects from app.di sit between the inline entries and are registered the same
    // way, with the same factory lifetime.
    factory(definition = app.di.ClientWrapperDefinition)
    // Each of these is rebuilt on every injection, so no two consumers share one instance.
    factory { AuthRepositoryBox(get()) }
    factory { AuthRepositoryBridge(get()) }
    factory { AuthRepositoryCarrier(get()) }
    factory { AuthRepositoryConnector(get()) }
    factory { AuthRepositoryGateway(get()) }
    factory { AuthRepositoryHandle(get()) }
    factory { AuthRepositoryHolder(get()) }
    factory { AuthRepositoryKeeper(get()) }
    factory(definition = app.di.ExchangeRepositoryDefinition)
    factory { AuthRepositoryOwner(get()) }
    factory(definition = app.di.ContentSourceDefinition)
    factory { AuthRepositoryRef(get()) }
    factory { AuthRepositoryStore(get()) }
    factory { AuthRepositoryTie(get()) }
    factory(definition = app.di.BookDetailUseCaseDefinition)
    // This view model and the one below are built from app.di definitions, and their lifetime
    // follows the owner that requests them.
    viewModel(definition = app.di.LibraryViewModelDefinition)

    factory { GetAppLanguagesUseCase(get()) }
    factory { SetLanguageUseCase(get()) }
    factory(definition = app.di.ReaderUseCaseDefinition)
    viewModel(definition = app.di.ReaderViewModelDefinition)

    // info pages (about, privacy, terms, FAQ)
    single<app.data.InfoPagesDataSource>(definition = app.di.PagesRepositoryDefinition)
    // The data source above is a single, and these are factories. Every holder built therefore
    // resolves that same data source instance.
    factory { InfoPagesDataSourceHolder(get()) }
    factory { InfoPagesHolder(get()) }
    factory { InfoPagesRepositoryHolder(get()) }
    // Both get() calls are resolved by the types of the matching constructor parameters, not by
    // their position in this module.
    factory { InfoPagesInteractions(get(), get()) }
    factory { InfoPagesViewModel(get(), get()) }
}
