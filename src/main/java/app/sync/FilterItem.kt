/*
 * Holds an untyped value, field and table, each defaulting to null.
 */
package app.sync

data class FilterItem(
    val value: Any? = null,
    val field: Any? = null,
    val table: Any? = null
)
