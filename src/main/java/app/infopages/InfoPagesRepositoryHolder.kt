/*
 * Holds an InfoPagesHolder as one read-only property and has no behaviour of its own.
 */
package app.infopages

import app.data.InfoPagesHolder

class InfoPagesRepositoryHolder(val infoPagesRepository: InfoPagesHolder)
