/*
 * Retrofit endpoints for listing categories with language, paging, sorting, search and update
 * filters, and for fetching one category by id.
 */
package my.gardatra.grandlibrary.data.api

import app.api.model.Category
import app.api.model.CategoryList

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryAPI {
    /**
     * A null page is left out of the URL; every other value is always sent.
     */
    @GET("categories")
    suspend fun getCategories(@Query("language") language: String, @Query("page") page: Int?,
        @Query("limit") limit: Int, @Query("sort_field") sort: String, @Query("sort_direction") sortDirection: String,
        @Query("q") query: String, @Query("last_update") lastUpdate: String, @Query("with") with: String): CategoryList

    @GET("categories/{id}")
    suspend fun getCategory(@Path("id") categoryId: Int): Category
}
