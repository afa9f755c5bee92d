/*
 * Collects eleven user-data use case objects into one value, letting a consumer take them as a
 * single dependency and pick each one by property name.
 */
package app.interactions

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

/**
 * Copy can replace one use case while keeping the other ten, and equality compares all eleven
 * properties.
 */
data class UserDataSyncInteractions(
    val syncUserData: CheckUserDataUseCase,
    val favoriteFollowSync: SaveUserDataUseCase,
    val downloadSync: FetchUserDataUseCase,
    val addCommentSync: DeleteUserDataUseCase,
    val addTextHighlightSync: ClearUserDataUseCase,
    val deleteCommentSync: UpdateUserDataUseCase,
    val addBookmarkSync: AddUserDataUseCase,
    val deleteBookmarkSync: ObserveUserDataUseCase,
    val readViewBookSync: SyncUserDataUseCase,
    val addEditCollectionSync: GetUserDataUseCase,
    val setBookCollectionSync: ResetUserDataUseCase,
)
