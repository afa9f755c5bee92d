/*
 * Describes one category with its id, name, mutable list of child category ids, optional status,
 * counts, dates, image and language fields, and an integer order value.
 */
package app.reader.model.category

import java.util.Date

data class Category(
    val id: Int,
    val name: String,
    val childrenIds: MutableList<Int>,
    val isActive: Boolean?,
    val booksCount: Int?,
    val creationDate: Date?,
    val updateDate: Date?,
    val isDeleted: Boolean?,
    val imageUrl: String?,
    val imagePath: String?,
    val booksLastUpdate: Date?,
    val language: String?,
    val order: Int,
)
