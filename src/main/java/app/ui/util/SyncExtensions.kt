/*
 * Outgoing mappers copy action, objectType, objectId and committedAt unchanged and only rename the
 * snake_case payload fields. The incoming mapper keeps the server's payload exactly as it came.
 * The queue-row mappers copy each column and attach the Operation passed in, which is null when
 * the row is read on its own.
 */
package app.ui.util

/*
 * The sync mappers UserDataSyncDataSource imports: the device's sync operations (sync.operations,
 * snake_case payloads) to the wire's (app.sync2, with their JSON names), and the server's answer back.
 */

fun sync.operations.AddCommentSyncOperations.toApiAddComment() = app.sync2.AddCommentSyncOperations(
    action = action,
    objectType = objectType,
    objectId = objectId,
    payload = app.sync2.AddCommentPayload(
        pageId = payload.page_id,
        selectedText = payload.selected_text,
        comment = payload.comment,
        color = payload.color,
        similarityIndex = payload.similarity_index
    ),
    committedAt = committedAt
)

/**
 * A highlight's payload is a comment's payload without the comment text.
 */
fun sync.operations.AddTextHighlightSyncOperations.toApiAddTextHighlight() = app.sync2.AddTextHighlightSyncOperations(
    action = action,
    objectType = objectType,
    objectId = objectId,
    payload = app.sync2.AddTextHighlightPayload(
        pageId = payload.page_id,
        selectedText = payload.selected_text,
        color = payload.color,
        similarityIndex = payload.similarity_index
    ),
    committedAt = committedAt
)

/**
 * A bookmark's payload has no color field, only the page, the selected text and the similarity
 * index.
 */
fun sync.operations.AddBookmarkSyncOperations.toApiAddBookmark() = app.sync2.AddBookmarkSyncOperations(
    action = action,
    objectType = objectType,
    objectId = objectId,
    payload = app.sync2.AddBookmarkPayload(
        pageId = payload.page_id,
        selectedText = payload.selected_text,
        similarityIndex = payload.similarity_index
    ),
    committedAt = committedAt
)

/**
 * Only the source field is carried over.
 */
fun sync.operations.SourcePayload.toApiPayload() = app.sync2.SourcePayload(source = source)

// an operation the server sends back (made on another device); its payload stays JSON text
fun app.sync2.SyncOperations.toSyncOperation() = sync.operations.SyncOperations(
    action = action,
    objectType = objectType,
    objectId = objectId,
    payload = payload,
    committedAt = committedAt
)

/*
 * The operations queue's rows (app.cache.db) as the app's models, each with its operation when read
 * together with it.
 */

fun app.cache.db.OperationEntity.toOperation() = app.reader.model.Operation(
    id = id, status = status, requestAt = requestAt, createdAt = createdAt
)

/**
 * opId goes into the model's OpId. Passing null leaves the note without its queue status.
 */
fun app.cache.db.NoteOperationEntity.toNoteOperation(operation: app.reader.model.Operation?) = app.reader.model.NoteOperation(
    id = id, bookId = bookId, pageId = pageId, selectedText = selectedText, commentsText = commentsText,
    similarityIndex = similarityIndex, OpId = opId, noteId = noteId, type = type, color = color, operation = operation
)

/**
 * Bookmark rows map to the model in the same way, with isPageBookmarked in place of a color.
 */
fun app.cache.db.PageBookmarkEntity.toPageBookmarkOperation(operation: app.reader.model.Operation?) = app.reader.model.PageBookmarkOperation(
    id = id, bookId = bookId, pageId = pageId, isPageBookmarked = isPageBookmarked, OpId = opId,
    selectedText = selectedText, operation = operation
)

/**
 * Here the model's field is spelled opId, unlike the OpId used by notes, bookmarks and favorites.
 */
fun app.cache.db.CollectionOperationEntity.toCollectionOperation(operation: app.reader.model.Operation?) = app.reader.model.CollectionOperation(
    id = id, collectionId = collectionId, collectionName = collectionName, bookId = bookId, opId = opId, operation = operation
)

/**
 * A favorite row carries only the book and the isFavorite flag.
 */
fun app.cache.db.FavoriteEntity.toFavoriteOperation(operation: app.reader.model.Operation?) = app.reader.model.FavoriteOperations(
    id = id, bookId = bookId, isFavorite = isFavorite, OpId = opId, operation = operation
)
