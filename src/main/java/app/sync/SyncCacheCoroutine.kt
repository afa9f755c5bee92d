/*
 * Runs a content sync in a fixed order: authors, then categories, then three book lists (top
 * viewed, newest, readers' choice). Each stage first asks the view model whether the sync interval
 * has passed since its stored time. If it has not, the stage reports Done without a request. If it
 * has but forceRefresh is false, the stage reports an Error carrying networkType. Otherwise it
 * emits Loading, calls its repository and reports Done or Error through onSyncEvent. Stages run
 * one after another in the calling coroutine, and a failed stage does not stop the later ones.
 */
package app.sync

import android.util.Log
import app.data.Result
import app.network.NetworkType
import app.reader.model.BooksList
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Each stored time is checked against syncInterval and, unless it counts as fresh, sent to a
 * repository as the point to sync from.
 */
class SyncCacheCoroutine(
    private val viewModel: DataSyncViewModel,
    private val booksCheckTime: Long,
    private val syncInterval: Long,
    private val forceRefresh: Boolean,
    private val networkType: NetworkType,
    private val categoriesTime: Long,
    private val topViewsTime: Long
) {
    /**
     * As an operator, the sync is started by calling the instance like a function; it suspends on
     * each repository call in turn.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The one variable is reused for each stage's interval check.
        var checkTimeDiff = viewModel.isIntervalElapsed(booksCheckTime, syncInterval)
        if (checkTimeDiff) {
            // When forceRefresh is false, this branch is skipped and the stage reports an Error
            // carrying networkType instead of fetching.
            if (forceRefresh) {
                // since is 0 when isFresh holds for the stored time, otherwise the stored check
                // time itself. The same rule repeats for categories and top lists.
                val lastCheckTime = if (viewModel.isFresh(booksCheckTime)) {
                    0L
                } else {
                    booksCheckTime
                }
                viewModel.onSyncEvent(SyncEvent.Authors(SyncStatus.Loading))
                Log.d("authors;", "checkContentUpdates-authors -> $lastCheckTime")
                when (val response = viewModel.authorRepository.checkAuthorsUpdate(
                    timestamp = lastCheckTime
                )) {
                    is Result.Success -> {
                        // The authors date is stamped only on success, so after a failure the next
                        // run syncs again from the older stored time.
                        viewModel.applicationPreferences.setAuthorSyncDate(viewModel.getCurrentAppLanguage(), Date().time)
                        viewModel.onSyncEvent(SyncEvent.Authors(SyncStatus.Done))
                    }
                    else -> {
                        // Any non-Success result lands here; the message is null unless the result
                        // is a Result.Failure whose exception has a message.
                        viewModel.onSyncEvent(
                            SyncEvent.Authors(SyncStatus.Error(message = (response as? Result.Failure)?.exception?.message))
                        )
                    }
                }
            } else {
                viewModel.onSyncEvent(SyncEvent.Authors(SyncStatus.Error(networkType = networkType)))
            }
        } else {
            // An interval that has not elapsed counts as up to date, so Done is reported with no
            // request.
            viewModel.onSyncEvent(SyncEvent.Authors(SyncStatus.Done))
        }
        checkTimeDiff = viewModel.isIntervalElapsed(categoriesTime, syncInterval)
        if (checkTimeDiff) {
            if (forceRefresh) {
                val lastCheckTime = if (viewModel.isFresh(categoriesTime)) {
                    0L
                } else {
                    categoriesTime
                }
                viewModel.onSyncEvent(SyncEvent.Categories(SyncStatus.Loading))
                Log.d("data", "checkContentUpdates-categories -> $lastCheckTime, language= ${viewModel.getCurrentAppLanguage()}")
                // Unlike the authors call, categories also pass the current app language.
                when (val response = viewModel.categoryRepository.syncCategories(
                    syncTimeMillis = lastCheckTime,
                    language = viewModel.getCurrentAppLanguage()
                )) {
                    is Result.Success -> {
                        viewModel.applicationPreferences.setCategorySyncDate(viewModel.getCurrentAppLanguage(), Date().time)
                        viewModel.onSyncEvent(SyncEvent.Categories(SyncStatus.Done))
                    }
                    else -> viewModel.onSyncEvent(
                        SyncEvent.Categories(SyncStatus.Error(message = (response as? Result.Failure)?.exception?.message))
                    )
                }
            } else {
                viewModel.onSyncEvent(SyncEvent.Categories(SyncStatus.Error(networkType = networkType)))
            }
        } else {
            viewModel.onSyncEvent(SyncEvent.Categories(SyncStatus.Done))
        }
        // All three book lists share topViewsTime, so one check decides whether the lists sync
        // together or not at all.
        checkTimeDiff = viewModel.isIntervalElapsed(topViewsTime, syncInterval)

        if (checkTimeDiff) {
            if (forceRefresh) {
                val lastCheckTime = if (viewModel.isFresh(topViewsTime)) {
                    0L
                } else {
                    topViewsTime
                }
                syncTopList(
                    lastCheckTime = lastCheckTime
                )
            } else {
                // Every list gets its own Error event, so none is left without a status.
                viewModel.onSyncEvent(SyncEvent.ReadersChoice(SyncStatus.Error(networkType = networkType)))
                viewModel.onSyncEvent(SyncEvent.TopViews(SyncStatus.Error(networkType = networkType)))
                viewModel.onSyncEvent(SyncEvent.Newest(SyncStatus.Error(networkType = networkType)))
            }
        } else {
            viewModel.onSyncEvent(SyncEvent.ReadersChoice(SyncStatus.Done))
            viewModel.onSyncEvent(SyncEvent.TopViews(SyncStatus.Done))
            viewModel.onSyncEvent(SyncEvent.Newest(SyncStatus.Done))
        }
    }

    // Syncs the three book lists one after another; the sync time is saved once all of them succeeded.
    private suspend fun syncTopList(
        lastCheckTime: Long
    ) {
        // Starts at the number of lists, and each success takes one away, so zero is reached only
        // when all three succeed. With two successes the counter stays at 1 and no books date is
        // saved, so a later run syncs all lists from the old time.
        var successTasks = 3
        fun decrementTaskCounter() {
            successTasks--
            if (successTasks == 0) {
                viewModel.applicationPreferences.setBooksSyncDate(viewModel.getCurrentAppLanguage(), Date().time)
                // postValue hands the value to LiveData observers on the main thread, so it can be
                // called from this coroutine.
                viewModel.showProgress.postValue(true)
            }
        }
        // All Loading events go out before the first request, so every list shows loading while
        // the calls run one at a time.
        viewModel.onSyncEvent(SyncEvent.TopViews(SyncStatus.Loading))
        viewModel.onSyncEvent(SyncEvent.Newest(SyncStatus.Loading))
        viewModel.onSyncEvent(SyncEvent.ReadersChoice(SyncStatus.Loading))

        Log.i("data", "\uD83D\uDC49 sync top viewed")
        val topViewsResponse = viewModel.topViewedBooksRepository.syncTopViewsBooks(sinceMs = lastCheckTime, query = viewModel.getCurrentAppLanguage())
        // The log prints the list titles on success and null otherwise.
        Log.d("data", "syncTopViewsBooks($lastCheckTime) -> ${((topViewsResponse as? Result.Success)?.content as BooksList?)?.data?.map { it.title }}")
        when (topViewsResponse) {
            is Result.Success -> {
                // The counter is decremented before Done is sent, so on the last success the sync
                // date is saved before the final Done event.
                decrementTaskCounter()
                viewModel.onSyncEvent(SyncEvent.TopViews(SyncStatus.Done))
            }
            else -> viewModel.onSyncEvent(
                SyncEvent.TopViews(SyncStatus.Error(message = (topViewsResponse as? Result.Failure)?.exception?.message))
            )
        }

        Log.i("data", "\uD83D\uDC49 sync newest books")
        val newestResponse = viewModel.newestBooksRepository.syncNewestBooks(sinceMs = lastCheckTime, query = viewModel.getCurrentAppLanguage())
        Log.d("data", "syncNewestBooks($lastCheckTime) -> ${((newestResponse as? Result.Success)?.content as BooksList?)?.data?.map { it.title }}")
        when (newestResponse) {
            is Result.Success -> {
                decrementTaskCounter()
                viewModel.onSyncEvent(SyncEvent.Newest(SyncStatus.Done))
            }
            else -> viewModel.onSyncEvent(
                SyncEvent.Newest(SyncStatus.Error(message = (newestResponse as? Result.Failure)?.exception?.message))
            )
        }

        Log.i("data", "\uD83D\uDC49 sync reader choice")
        // Runs even if the earlier lists failed; any failure only leaves the counter above zero.
        val readersChoiceResponse = viewModel.readersChoiceBooksRepository.syncReadersChoiceBooks(sinceMs = lastCheckTime, query = viewModel.getCurrentAppLanguage())
        Log.d("data", "syncReadersChoiceBooks($lastCheckTime) -> response = ${((readersChoiceResponse as? Result.Success)?.content as BooksList?)?.data?.map { it.title }}")
        when (readersChoiceResponse) {
            is Result.Success -> {
                decrementTaskCounter()
                viewModel.onSyncEvent(SyncEvent.ReadersChoice(SyncStatus.Done))
            }
            else -> viewModel.onSyncEvent(
                SyncEvent.ReadersChoice(SyncStatus.Error(message = (readersChoiceResponse as? Result.Failure)?.exception?.message))
            )
        }
    }
}
