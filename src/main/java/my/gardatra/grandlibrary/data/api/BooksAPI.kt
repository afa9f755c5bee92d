/*
 * Retrofit endpoints for the book catalogue and for per-user reading data: listing and filtering
 * books, details, index and parts, download links, related books, and the user's favourites,
 * downloads, reads, bookmarks, comments, highlights and reports. Catalogue lookups and
 * setBookReads or setBookDownloads send no header. User-specific calls take an Authorization
 * string that is sent unchanged, so the caller builds it. Several operations share a path and
 * differ only in a header or query flag, for example the books listing with is_favorited,
 * is_downloaded or is_readed.
 */
package my.gardatra.grandlibrary.data.api

import app.api.model.BookDetailsList
import app.api.model.BookDownloadLinksResponse
import app.api.model.BooksList
import app.api.model.BookmarksResponse
import app.api.model.CommentsDataResponse
import app.api.model.DataIdResponse
import app.api.model.IndexList
import app.api.model.Part
import app.api.model.TextHighlightResponse

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BooksAPI {
    /**
     * Every filter except page is a non-null String or Int, so callers must supply a value for
     * each one; only a null page is dropped from the URL.
     */
    @GET("books")
    suspend fun getBooks(
        @Query("page") page: Int?, @Query("limit") limit: Int, @Query("sort_field") sort: String,
        @Query("sort_direction") sortDirection: String, @Query("not_ids") notIds: String, @Query("categories") categories: String,
        @Query("authors") authors: String, @Query("q") query: String, @Query("scope") searchScope: String, @Query("type") type: String,
        @Query("lang") lang: String, @Query("lastUpdate") lastUpdate: String, @Query("is_deleted") isDeleted: Int, @Query("is_active") isActive: Int ): BooksList

    /**
     * Takes the same filters as getBooks plus featured, but as a POST: categories and authors go
     * in the form-encoded body and the rest stay in the query string.
     */
    @FormUrlEncoded
    @POST("books")
    suspend fun getBooksFiltered(
        @Query("page") page: Int?, @Query("limit") limit: Int, @Query("sort_field") sort: String,
        @Query("sort_direction") sortDirection: String, @Query("not_ids") notIds: String, @Field("categories") categories: String,
        @Field("authors") authors: String, @Query("q") query: String, @Query("scope") searchScope: String, @Query("type") type: String,
        @Query("lang") lang: String, @Query("lastUpdate") lastUpdate: String, @Query("is_deleted") isDeleted: Int,
        @Query("is_active") isActive: Int, @Query("featured") featured: Int): BooksList

    /**
     * The return type is Any, so the result is whatever the configured converter builds, and
     * callers must cast it.
     */
    @GET("books/store")
    suspend fun getBookstoreContent(@Query("limit") limit: Int): Any

    @GET("books/{id}")
    suspend fun getBookDetails(@Path("id") bookId: Long): BookDetailsList

    /**
     * A null partId leaves the part parameter out; isRecursive is sent as a number, exactly as
     * given.
     */
    @GET("books/{id}/index")
    suspend fun getBooksIndex(@Path("id") bookId: Long, @Query("part") partId: Int?, @Query("is_recursive") isRecursive: Int): IndexList

    @GET("books/{id}")
    suspend fun getBookPages(@Path("id") bookId: Long)

    @GET("books/{id}/parts")
    suspend fun getBookParts(@Path("id") bookId: Long): Any

    /**
     * The part_name path segment takes an Int, which Retrofit writes as its decimal text.
     */
    @GET("books/{id}/parts/{part_name}")
    suspend fun getPart(@Path("id") bookId: Long, @Path("part_name") partName: Int): Part

    @GET("books/{id}/pages/{page_id}")
    suspend fun getPage(@Path("id") bookId: Long, @Path("page_id") pageId: Int)

    /**
     * Retrofit repeats the books parameter once per array element, so ["3","7"] becomes
     * books=3&books=7.
     */
    @GET("books/download")
    suspend fun getBookDownloadLinks(@Query("books") bookIds: Array<String>): BookDownloadLinksResponse

    /**
     * Unlike getBookDownloadLinks, the author and category variants send a single string
     * parameter, so any list must already be joined by the caller.
     */
    @GET("books/download")
    suspend fun getAuthorBooksDownloadLinks(@Query("authors") authorIds: String): BookDownloadLinksResponse

    @GET("books/download")
    suspend fun getCategoryBooksDownloadLinks(@Query("categories") categoryIds: String): BookDownloadLinksResponse

    @GET("books/{id}/related")
    suspend fun getSimilarBooks(@Path("id") bookId: Long, @Query("limit") limit: Int): BooksList

    /**
     * These three list calls share the books path with getBooks and differ only in the flag
     * parameter (is_favorited, is_downloaded or is_readed); a null flag or page is left out of the
     * URL.
     */
    @GET("books")
    suspend fun getAllUserFavoriteBook(@Header("Authorization") authHeader: String, @Query("page") page: Int?,
                                       @Query("limit") limit: Int, @Query("sort_field") sort: String,
                                       @Query("sort_direction") sortDirection: String, @Query("is_favorited") favorite: Int?): BooksList

    @GET("books")
    suspend fun getAllUserDownloadBook(@Header("Authorization") authHeader: String, @Query("page") page: Int?,
                                       @Query("limit") limit: Int, @Query("sort_field") sort: String,
                                       @Query("sort_direction") sortDirection: String, @Query("is_downloaded") isDownload: Int?): BooksList

    @GET("books")
    suspend fun getAllUserReadBook(@Header("Authorization") authHeader: String, @Query("page") page: Int?,
                                   @Query("limit") limit: Int, @Query("sort_field") sort: String,
                                   @Query("sort_direction") sortDirection: String, @Query("is_readed") isReade: Int?): BooksList

    /**
     * setBookReads and setBookDownloads post without an Authorization header, while addReadsBook
     * and addDownloadsBook post to the same paths with one.
     */
    @POST("books/{id}/read")
    suspend fun setBookReads(@Path("id") bookId: Long, @Query("source") source: String)

    @POST("books/{id}/download")
    suspend fun setBookDownloads(@Path("id") bookId: Long, @Query("source") source: String)

    @POST("books/{id}/read")
    suspend fun addReadsBook(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("source") source: String)

    @POST("books/{id}/download")
    suspend fun addDownloadsBook(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("source") source: String)

    @POST("books/{id}/view")
    suspend fun addViewBook(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("source") source: String)

    @POST("books/{id}/favorite")
    suspend fun addBookFavourite(@Header("Authorization") authHeader: String, @Path("id") bookId: Long)

    @POST("books/{id}/unfavorite")
    suspend fun unFavoriteBook(@Header("Authorization") authHeader: String, @Path("id") bookId: Long)

    @POST("books/{id}/undownload")
    suspend fun unDownloadsBook(@Header("Authorization") authHeader: String, @Path("id") bookId: Long)

    @GET("books/{id}/bookmarks")
    suspend fun getUserBookmarks(@Header("Authorization") authHeader: String, @Path("id") bookId: Long): BookmarksResponse

    /**
     * The bookmark is tied to pageId and carries the selected text and a similarity_index, all
     * sent as URL query values rather than as a body.
     */
    @POST("books/{id}/bookmark")
    suspend fun addBookmarks(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("page_id") pageId: Long, @Query("text") text: String, @Query("similarity_index") similarityIndex: Int)

    @DELETE("books/{id}/bookmark/{page_id}")
    suspend fun deleteBookMark(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Path("page_id") pageId: Long)

    @GET("books/{id}/comments")
    suspend fun getUserBookComment(@Header("Authorization") authHeader: String, @Path("id") bookId: Long): CommentsDataResponse

    /**
     * The comment, its color and the page text it refers to are sent as query values, and the
     * server's reply is read as a DataIdResponse.
     */
    @POST("books/{id}/comment")
    suspend fun postComment(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("page_id") pageId: Long, @Query("text") text: String, @Query("comment") comment: String, @Query("color") color: String, @Query("similarity_index") similarityIndex: Int): DataIdResponse

    @GET("books/{id}/colors")
    suspend fun getAllBooksTextHighlight(@Header("Authorization") authHeader: String, @Path("id") bookId: Long): TextHighlightResponse

    @POST("books/{id}/color")
    suspend fun addBooksTextHighlight(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("page_id") pageId: Long, @Query("text") text: String, @Query("color") color: String, @Query("similarity_index") similarityIndex: Int): DataIdResponse

    /**
     * The highlight to remove is identified by the color_id query value, not by a path segment.
     */
    @DELETE("books/{id}/color")
    suspend fun removeBooksTextHighlight(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("color_id") colorId: Long)

    @POST("books/{id}/report")
    suspend fun sendBookReport(@Header("Authorization") authHeader: String, @Path("id") id: Long, @Query("name") name: String, @Query("email") email: String, @Query("type") type: String, @Query("text") text: String)

    /**
     * Sends the same path and parameters as sendBookReport.
     */
    @POST("books/{id}/report")
    suspend fun createReport(@Header("Authorization") authHeader: String, @Path("id") id: Long, @Query("name") name: String, @Query("email") email: String, @Query("type") type: String, @Query("text") reportText: String)

    /**
     * The comment to delete is named by comment_id in the query, whereas deleteBookMark puts the
     * page id in the path.
     */
    @DELETE("books/{id}/comment")
    suspend fun deleteUserComment(@Header("Authorization") authHeader: String, @Path("id") bookId: Long, @Query("comment_id") commentId: Long)
}
