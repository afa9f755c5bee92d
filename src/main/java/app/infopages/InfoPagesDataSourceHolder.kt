/*
 * Holds an InfoPagesDataSource as one read-only property and has no behaviour of its own.
 */
package app.infopages

import app.data.InfoPagesDataSource

class InfoPagesDataSourceHolder(val infoPagesDataSource: InfoPagesDataSource)
