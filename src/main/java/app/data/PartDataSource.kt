/*
 * Suspending calls to list a book's parts and check whether a part is downloaded.
 */
package app.data

import app.reader.model.Part

interface PartDataSource {
    suspend fun fetchParts(bookId:Long):List<Part>
    suspend fun isPartDownloaded(partId:Long):Boolean
    suspend fun fetchPartList(bookId:Long):List<Part>


}
