/*
 * Wraps a banner list with the response status flag and code.
 */
package app.reader.model

data class BannersData(val status: Boolean, val code: Int, val data: List<Banner>)
