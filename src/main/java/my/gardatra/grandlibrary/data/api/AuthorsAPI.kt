/*
 * Retrofit endpoints for fetching a paged, sorted, searchable author list and one author's details
 * by numeric id.
 */
package my.gardatra.grandlibrary.data.api

import app.api.model.AuthorDetails
import app.api.model.AuthorsList

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthorsAPI {
    /**
     * A null page leaves the page parameter out of the URL, because Retrofit skips null query
     * values.
     */
    @GET("authors")
    suspend fun getAuthors(@Query("page") page: Int?, @Query("limit") limit: Int, @Query("sort_field") sort: String,
        @Query("sort_direction") sortDirection: String, @Query("q") query: String, @Query("last_update") lastUpdate: String, @Query("with") with: String ): AuthorsList

    @GET("authors/{id}")
    suspend fun getAuthorDetails(@Path("id") authorId: Int): AuthorDetails
}
