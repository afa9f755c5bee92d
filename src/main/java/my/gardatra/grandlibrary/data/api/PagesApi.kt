/*
 * Fetches a content page by slug, or the FAQ, sending the app language in the api-lang header of
 * each request.
 */
package my.gardatra.grandlibrary.data.api

import app.model.faq.FaqData
import app.model.faq.PageData

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PagesApi {
    @GET("pages/{slug}")
    suspend fun getPage(@Path("slug") slug: String, @Header("api-lang")appLang: String): PageData

    @GET("pages/faq")
    suspend fun getFaq(@Header("api-lang") appLang: String): FaqData
}
