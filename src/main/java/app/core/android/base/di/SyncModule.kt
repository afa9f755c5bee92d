package app.core.android.base.di

import app.data.UserDataSyncDataSource
import app.data.UserDataSyncDataSourceHolder
import app.interactions.NetworkInteractions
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
    single<NetworkProvider> { ConnectivityMonitor(androidContext()) }
    factory { GetNetworkTypeUseCase(get()) }
    factory { ObserveNetworkUseCase(get()) }
    factory { NetworkInteractions(get(), get()) }

    // the splash screen
    viewModel { DataSyncViewModel(get(), get(), get()) }

    // user data sent to the server's sync endpoint
    single<UserDataSyncDataSource> { my.gardatra.grandlibrary.data.datasource.UserDataSyncDataSource(get()) }
    single { UserDataSyncDataSourceHolder(get()) }
    factory { CheckUserDataUseCase(get()) }
    factory { SaveUserDataUseCase(get()) }
    factory { FetchUserDataUseCase(get()) }
    factory { DeleteUserDataUseCase(get()) }
    factory { ClearUserDataUseCase(get()) }
    factory { UpdateUserDataUseCase(get()) }
    factory { AddUserDataUseCase(get()) }
    factory { ObserveUserDataUseCase(get()) }
    factory { SyncUserDataUseCase(get()) }
    factory { GetUserDataUseCase(get()) }
    factory { ResetUserDataUseCase(get()) }
    factory { UserDataSyncInteractions(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
