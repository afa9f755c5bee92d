/*
 * Suspending calls for a book's page list, page content and range counts.
 */
package app.data

import app.reader.model.PageData

interface PageDataSource {
    suspend fun fetchPageList(bookId:Long):List<PageData>
    suspend fun fetchPageContent(bookId:Int):String
    suspend fun countBooksInRange(from:Long,to:Long):Long


}
