/*
 * Closed hierarchy of download states, each carrying the Int download id.
 */
package app.download

sealed class DownloadState(open val id: Int)
