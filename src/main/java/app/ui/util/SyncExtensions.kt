package app.ui.util

import app.reader.model.ApiError
import com.google.gson.Gson
import retrofit2.HttpException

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

fun sync.operations.SourcePayload.toApiPayload() = app.sync2.SourcePayload(source = source)

// an operation the server sends back (made on another device); its payload stays JSON text
fun app.sync2.SyncOperations.toSyncOperation() = sync.operations.SyncOperations(
    action = action,
    objectType = objectType,
    objectId = objectId,
    payload = payload,
    committedAt = committedAt
)

