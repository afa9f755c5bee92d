/*
 * Koin definition for the shared OkHttpClient, with 30-second connect and read timeouts.
 * Interceptors run in the order they are added: HeaderInterceptor.instance first, then an HTTP
 * logging interceptor. The current language from GetLanguageUseCase is written to the error log
 * each time a client is built.
 */
package app.di

import android.util.Log
import app.language.usecase.GetLanguageUseCase
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): OkHttpClient {
        // Get the current app language
        val getAppLanguageUseCase = scope.get<GetLanguageUseCase>()
        val currentLocale = getAppLanguageUseCase.getLanguage()
        val apiModule = ApiModule.apiModule
        Log.e("createOkHttpClient", currentLocale)
        // Build OkHttpClient with header interceptor
        val httpHeaderInterceptor = HeaderInterceptor.instance
        // Level NONE makes this interceptor pass requests through without logging, and raising the
        // level turns on request and response logging for every call.
        val interceptor = HttpLoggingInterceptor().also {
            it.level = HttpLoggingInterceptor.Level.NONE
        }

        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(httpHeaderInterceptor)
            .addInterceptor(interceptor)
            .build()
    }

}
