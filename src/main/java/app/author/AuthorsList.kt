/*
 * Pairs a list of authors with optional Meta for the whole list.
 */
package app.author

import app.reader.model.Meta

data class AuthorsList(
    val list: List<Author>,
    val meta: Meta?,
)
