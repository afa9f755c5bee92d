/*
 * Registers Koin bindings for network state, the splash view model, a sync service, the
 * pending-operations queue and user-data sync. Connectivity and both data sources are singles, so
 * one instance of each is shared app-wide, while the many repository helpers and use cases are
 * factories built anew per request. Each interaction bundle at the end of its group takes all its
 * arguments from the graph by type. The order of the factory lines therefore does not matter, but
 * a constructor parameter type without a binding fails when the bundle is resolved.
 */
package app.core.android.base.di

import app.data.UserDataSyncDataSource
import app.data.UserDataSyncDataSourceHolder
import app.data.OperationDataSourceHolder
import app.interactions.NetworkInteractions
import app.interactions.OperationInteractions
import app.operation.OperationRepositoryAdapter
import app.operation.OperationRepositoryBinding
import app.operation.OperationRepositoryBridge
import app.operation.OperationRepositoryBroker
import app.operation.OperationRepositoryCache
import app.operation.OperationRepositoryCarrier
import app.operation.OperationRepositoryChecker
import app.operation.OperationRepositoryDelegate
import app.operation.OperationRepositoryFetcher
import app.operation.OperationRepositoryGuard
import app.operation.OperationRepositoryHandle
import app.operation.OperationRepositoryHolder
import app.operation.OperationRepositoryLink
import app.operation.OperationRepositoryLoader
import app.operation.OperationRepositoryMapper
import app.operation.OperationRepositoryMonitor
import app.operation.OperationRepositoryNotifier
import app.operation.OperationRepositoryPort
import app.operation.OperationRepositoryProxy
import app.operation.OperationRepositoryRef
import app.operation.OperationRepositoryRelay
import app.operation.OperationRepositoryStore
import app.operation.OperationRepositorySyncer
import app.operation.OperationRepositoryTracker
import app.operation.OperationRepositoryValidator
import app.operation.OperationRepositoryVerifier
import app.operation.OperationRepositoryWrapper
import app.interactions.UserDataSyncInteractions
import app.usersync.AddUserDataUseCase
import app.usersync.CheckUserDataUseCase
import app.usersync.ClearUserDataUseCase
import app.usersync.DeleteUserDataUseCase
import app.usersync.FetchUserDataUseCase
import app.usersync.GetUserDataUseCase
import app.usersync.ObserveUserDataUseCase
import app.usersync.ResetUserDataUseCase
import app.usersync.SaveUserDataUseCase
import app.usersync.SyncUserDataUseCase
import app.usersync.UpdateUserDataUseCase
import app.network.NetworkProvider
import app.sync.DataSyncViewModel
import app.network.usecase.GetNetworkTypeUseCase
import app.network.usecase.ObserveNetworkUseCase
import app.ui.util.ConnectivityMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The sync area's bindings: network use cases, the splash's view model, the restoration of
 * downloaded books, the operations queue and the user-data sync use cases.
 */
val syncModule = module {
    // ConnectivityMonitor is reachable only as NetworkProvider, and because it is a single, every
    // consumer shares the one monitor created with the application context.
    single<NetworkProvider> { ConnectivityMonitor(androidContext()) }
    factory { GetNetworkTypeUseCase(get()) }
    factory { ObserveNetworkUseCase(get()) }
    factory { NetworkInteractions(get(), get()) }

    // the splash screen
    viewModel { DataSyncViewModel(get(), get(), get(), get(), get(), get()) }

    // A single whose type and construction come from app.di.SyncServiceDefinition; it is created
    // once, on first request.
    single(definition = app.di.SyncServiceDefinition)

    // the operations queue: each change made on the device waits there for the next sync
    single<app.data.OperationDataSource> { app.data.datasource.OperationDataSource(get()) }
    // This holder is shared, unlike the factory helpers below, which are rebuilt on each request.
    single { OperationDataSourceHolder(get()) }
    factory { OperationRepositoryGuard(get()) }
    factory { OperationRepositoryVerifier(get()) }
    factory { OperationRepositoryWrapper(get()) }
    factory { OperationRepositoryFetcher(get()) }
    factory { OperationRepositoryRef(get()) }
    factory { OperationRepositoryValidator(get()) }
    factory { OperationRepositoryMonitor(get()) }
    // Definitions from app.di sit among the operation helpers. What each binds is set by its
    // definition object, and as factories they run on every request.
    factory(definition = app.di.ReservationUseCaseDefinition)
    factory { OperationRepositoryDelegate(get()) }
    factory { OperationRepositoryStore(get()) }
    factory { OperationRepositoryBridge(get()) }
    // ConfigStoreDefinition and PreferenceStoreDefinition likewise bind whatever type their
    // definitions produce, once per request.
    factory(definition = app.di.ConfigStoreDefinition)
    factory(definition = app.di.PreferenceStoreDefinition)
    factory { OperationRepositoryProxy(get()) }
    factory { OperationRepositoryMapper(get()) }
    factory { OperationRepositoryAdapter(get()) }
    factory { OperationRepositoryCache(get()) }
    factory { OperationRepositorySyncer(get()) }
    factory { OperationRepositoryBinding(get()) }
    factory { OperationRepositoryPort(get()) }
    factory { OperationRepositoryHolder(get()) }
    factory { OperationRepositoryRelay(get()) }
    factory { OperationRepositoryBroker(get()) }
    factory { OperationRepositoryChecker(get()) }
    factory { OperationRepositoryNotifier(get()) }
    factory { OperationRepositoryLink(get()) }
    factory { OperationRepositoryTracker(get()) }
    // Each get() resolves by the matching constructor parameter's type, so one
    // OperationInteractions request builds a fresh instance of every factory-bound dependency it
    // names. The number of arguments must match the constructor.
    factory { OperationInteractions(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // user data sent to the server's sync endpoint
    single<UserDataSyncDataSource> { my.gardatra.grandlibrary.data.datasource.UserDataSyncDataSource(get()) }
    // As with the operations queue, the data source and its holder are singles, while the use
    // cases after them are factories.
    single { UserDataSyncDataSourceHolder(get()) }
    factory { CheckUserDataUseCase(get()) }
    // Two app.di definitions sit in the use-case list, and their bound types come from the
    // definitions themselves.
    factory(definition = app.di.NetworkMonitorDefinition)
    factory(definition = app.di.ReaderSettingsDefinition)
    factory { DeleteUserDataUseCase(get()) }
    factory { ClearUserDataUseCase(get()) }
    factory { UpdateUserDataUseCase(get()) }
    factory { AddUserDataUseCase(get()) }
    factory { ObserveUserDataUseCase(get()) }
    factory { SyncUserDataUseCase(get()) }
    factory { GetUserDataUseCase(get()) }
    factory { ResetUserDataUseCase(get()) }
    // Resolved like OperationInteractions: every argument by type, new factory instances per
    // request, and the single holder shared.
    factory { UserDataSyncInteractions(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
