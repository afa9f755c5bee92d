/*
 * Wraps one InfoPagesDataSource in a read-only property.
 */
package app.data

class InfoPagesHolder(
    val infoPagesDataSource: InfoPagesDataSource
)
