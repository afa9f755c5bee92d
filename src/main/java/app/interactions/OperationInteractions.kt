/*
 * Collects twenty-seven operation repository objects into one immutable value that callers pass
 * around instead of wiring each one separately. The class only stores references. Every add, get,
 * update or delete request made through a property goes directly to the held object, so any
 * required sequencing between those requests lives in those objects and their callers rather than
 * in this holder.
 */
package app.interactions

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

/**
 * Each property name states the intent at the call site, while its type is a separate repository
 * class, so read the type, not the name, to find what actually runs. For example, addOperations
 * runs OperationRepositoryGuard and getAllOperations runs OperationRepositoryVerifier. As a data
 * class it generates toString, equals and hashCode over all twenty-seven components. To replace
 * one dependency, use copy with a named argument, such as copy(addNoteOperation = replacement);
 * the other twenty-six references are reused, not duplicated.
 */
data class OperationInteractions(
    val addOperations: OperationRepositoryGuard,
    val getAllOperations: OperationRepositoryVerifier,
    val addFavouriteOperation: OperationRepositoryWrapper,
    val updateFavouriteOperationStatus: OperationRepositoryFetcher,
    val getAllFavouriteOperation: OperationRepositoryRef,
    val addDownloadOperation: OperationRepositoryValidator,
    val updateDownloadBookOperationState: OperationRepositoryMonitor,
    val getAllDownloadOperation: OperationRepositoryHandle,
    val addViewBookOperation: OperationRepositoryDelegate,
    val getAllViewBookOperation: OperationRepositoryStore,
    val addPageBookmarkOperation: OperationRepositoryBridge,
    val updatePageBookmarkState: OperationRepositoryCarrier,
    val getAllPageBookmarkOperation: OperationRepositoryLoader,
    val addReadsBookOperation: OperationRepositoryProxy,
    val getAllReadsBooksOperation: OperationRepositoryMapper,
    val addNoteOperation: OperationRepositoryAdapter,
    val deleteNoteOperation: OperationRepositoryCache,
    val updateNoteOperation: OperationRepositorySyncer,
    val getAllNoteOperation: OperationRepositoryBinding,
    val getAllHighlightsOperation: OperationRepositoryPort,
    val addCollectionOperation: OperationRepositoryHolder,
    val deleteCollectionOperation: OperationRepositoryRelay,
    val getAllCollectionOperation: OperationRepositoryBroker,
    val getAllCollectionBooksOperation: OperationRepositoryChecker,
    val updateOperationState: OperationRepositoryNotifier,
    val getAllCollectionOperationBooks: OperationRepositoryLink,
    val updateAllOperations: OperationRepositoryTracker
)
