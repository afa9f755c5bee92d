/*
 * Groups the collection dependencies into one immutable value, so a consumer receives them through
 * a single constructor argument instead of twenty. The holder adds no behaviour of its own. Each
 * call goes straight to the stored object, and any order in which those objects must be used is
 * set by them and their callers, not here.
 */
package app.interactions

import app.collection.flow.AddBookToCollectionUseCase
import app.collection.flow.ApiAddBooksToCollectionUseCase
import app.collection.flow.ApiCreateNewCollectionUseCase
import app.collection.flow.ApiDeleteBooksFromCollectionUseCase
import app.collection.flow.ApiDeleteCollectionUseCase
import app.collection.flow.ApiGetCollectionDetailsUseCase
import app.collection.flow.ApiUpdateCollectionDetailsUseCase
import app.collection.flow.CollectionItemsLoader
import app.collection.flow.CollectionPageLoader
import app.collection.flow.DeleteCollectionUseCase
import app.collection.flow.GetAllLocalBookCollectionsUseCase
import app.collection.flow.GetAllLocalDeletedCollectionsUseCase
import app.collection.flow.GetBookCollectionsUseCase
import app.collection.flow.GetBookUseCase
import app.collection.flow.GetCollectionsUseCase
import app.collection.flow.RemoveCollectionUseCase
import app.collection.flow.RestoreCollectionUseCase
import app.collection.flow.SaveCollectionUseCase
import app.collection.flow.UpdateCollectionUniversalIdUseCase
import app.collection.flow.UpdateCollectionUseCase

/**
 * Every property is a read-only val fixed at construction, so replacing one dependency means
 * calling the generated copy with a named argument, such as copy(getBook = other); the other
 * nineteen references carry over as they are. Equality and hashCode cover all twenty components,
 * so two bundles are equal only when each pair of dependencies is equal by its own equals. The
 * properties apiGetAllUserCollection and getCollectionsByTitle hold loader types rather than
 * use-case types, so their call shape follows those classes.
 */
data class CollectionInteractions(
    val getBook: GetBookUseCase,
    val saveCollection: SaveCollectionUseCase,
    val getCollections: GetCollectionsUseCase,
    val getBookCollections: GetBookCollectionsUseCase,
    val addBookToCollection: AddBookToCollectionUseCase,
    val updateCollection: UpdateCollectionUseCase,
    val removeCollection: RemoveCollectionUseCase,
    val restoreCollection: RestoreCollectionUseCase,
    val deleteCollection: DeleteCollectionUseCase,
    val apiCreateNewCollection: ApiCreateNewCollectionUseCase,
    val apiGetAllUserCollection: CollectionItemsLoader,
    val apiGetCollectionDetails: ApiGetCollectionDetailsUseCase,
    val apiUpdateCollectionDetails: ApiUpdateCollectionDetailsUseCase,
    val apiDeleteCollection: ApiDeleteCollectionUseCase,
    val apiAddBooksToCollection: ApiAddBooksToCollectionUseCase,
    val apiDeleteBooksFromCollection: ApiDeleteBooksFromCollectionUseCase,
    val getAllLocalBookCollections: GetAllLocalBookCollectionsUseCase,
    val getAllLocalDeletedCollections: GetAllLocalDeletedCollectionsUseCase,
    val updateCollectionUniversalId: UpdateCollectionUniversalIdUseCase,
    val getCollectionsByTitle: CollectionPageLoader
)
