/*
 * Lists six states, and their ordinals follow declaration order, DOWNLOAD_REQUIRED first.
 */
package app.reader.model

enum class DownloadState {
    DOWNLOAD_REQUIRED,
    UPDATE_REQUIRED,
    DOWNLOADING,
    INSTALLING,
    READY,
    LOCAL_DELETE
}
