/*
 * Posts the operations string, the last update time and the device id as form fields for the
 * authorized user, and returns the server's SyncResponse.
 */
package my.gardatra.grandlibrary.data.api

import app.sync2.SyncResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface UserDataSyncAPI {
    @FormUrlEncoded
    @POST("sync")
    suspend fun syncUserData(@Header("Authorization") authHeader: String, @Field("operations") operation: String, @Field("last_update") lastUpdateTime: Long, @Field("device_id") deviceId: String): SyncResponse
}
