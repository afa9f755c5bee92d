/*
 * All three properties are mutable; active defaults to false, the others to null.
 */
package app.reader.model

data class Links(
    var url: String? = null,
    var label: String? = null,
    var active: Boolean? = false
)
