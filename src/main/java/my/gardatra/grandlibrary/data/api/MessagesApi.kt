/*
 * Sends a contact-form message with every field as a query value; the leading slash makes Retrofit
 * resolve the path against the host root, so any path in the base URL is ignored.
 */
package my.gardatra.grandlibrary.data.api

import retrofit2.http.POST
import retrofit2.http.Query

interface MessagesApi {
    @POST("/messages/send")
    suspend fun sendMessage(@Query("name") name: String, @Query("email") email: String, @Query("phone") phone: String, @Query("fax") fax: String,
        @Query("company") company: String, @Query("country") country: String, @Query("subject") subject: String,
        @Query("message") message: String)
}
