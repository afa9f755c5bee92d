/*
 * Fetches banner data, sending a last_update query value with each request.
 */
package my.gardatra.grandlibrary.data.api

import app.api.model.BannersData

import retrofit2.http.GET
import retrofit2.http.Query

interface BannersApi {
    @GET("banners")
    suspend fun getBanners(@Query("last_update") lastUpdate: String): BannersData
}
