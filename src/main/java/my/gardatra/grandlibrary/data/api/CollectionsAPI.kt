/*
 * Manages the signed-in user's book collections through Retrofit: listing, reading, creating,
 * renaming and deleting them, and adding or removing books. Each call sends the caller's
 * Authorization string unchanged, so it acts on that user's collections.
 */
package my.gardatra.grandlibrary.data.api

import app.api.model.CollectionResponse
import app.api.model.DataIdResponse

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CollectionsAPI {
    @GET("collections")
    suspend fun getAllUserCollection(@Header("Authorization") authHeader: String, @Query("page") pageNumber: Int, @Query("limit") categoriesLimit: Int, @Query("sort_field") sortingField: String, @Query("sort_direction") sortDirection: String): CollectionResponse

    /**
     * The return type is Any, so callers must cast whatever the converter produces.
     */
    @GET("collections/{id}")
    suspend fun getCollectionDetails(@Header("Authorization") authHeader: String, @Path("id") collectionsId: Long): Any

    @POST("collections")
    suspend fun createNewCollection(@Header("Authorization") authHeader: String, @Query("name") collectionName: String): DataIdResponse

    /**
     * Adding takes one Long book id per call, while deleteBooksFromCollection takes its books
     * value as a String built by the caller.
     */
    @POST("collections/{id}/books")
    suspend fun addBooksToCollection(@Header("Authorization") authHeader: String, @Path("id") collectionsId: Long, @Query("books") bookIds: Long)

    @DELETE("collections/{id}")
    suspend fun deleteCollection(@Header("Authorization") authHeader: String, @Path("id") collectionsId: Long)

    @DELETE("collections/{id}/books")
    suspend fun deleteBooksFromCollection(@Header("Authorization") authHeader: String, @Path("id") collectionsId: Long, @Query("books") bookIds: String)

    @PUT("collections/{id}")
    suspend fun updateCollectionDetails(@Header("Authorization") authHeader: String, @Path("id") collectionsId: Long, @Query("name") collectionName: String)

}
