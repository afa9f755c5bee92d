/*
 * Koin definition that builds a new CollectionsViewModel on each call. It takes
 * CollectionInteractions, OperationInteractions, AppPreferences and UserDataSyncInteractions from
 * the same scope, so all four must be registered there before the view model is requested.
 */
package app.di

import app.interactions.CollectionInteractions
import app.interactions.OperationInteractions
import app.interactions.UserDataSyncInteractions
import app.settings2.AppPreferences
import app.ui.collections.CollectionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelDefinition : (Scope, ParametersHolder) -> CollectionsViewModel {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): CollectionsViewModel =
        CollectionsViewModel(
            scope.get<CollectionInteractions>(),
            scope.get<OperationInteractions>(),
            scope.get<AppPreferences>(),
            scope.get<UserDataSyncInteractions>()
        )

}
