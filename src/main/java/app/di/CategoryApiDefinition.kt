/*
 * Builds the Retrofit implementation of CategoryAPI for Koin. It takes the shared OkHttpClient
 * from the scope, a base URL returned by decodeUrl, and a Gson instance with custom Date and
 * BannerTarget deserializers. Retrofit then generates the interface proxy that sends every
 * CategoryAPI call through that client and converter.
 */
package app.di

import app.api.model.BannerTarget
import app.ui.util.decodeUrl
import com.google.gson.GsonBuilder
import my.gardatra.grandlibrary.app.di.BannerTargetDeserializer
import my.gardatra.grandlibrary.app.di.DateDeserializer
import my.gardatra.grandlibrary.data.api.CategoryAPI
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

object CategoryApiDefinition : (Scope, ParametersHolder) -> CategoryAPI {
    override operator fun invoke(scope: Scope, p1: ParametersHolder): CategoryAPI {
        val client = scope.get<OkHttpClient>()
        val baseUrl = decodeUrl("OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6")

        // With these adapters registered, every Date and BannerTarget value in CategoryAPI
        // responses is parsed by the custom deserializers instead of Gson's reflective defaults.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(BannerTarget::class.java, BannerTargetDeserializer())
            .create()

        GsonConverterFactory.create()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create<CategoryAPI>(CategoryAPI::class.java)

    }

}
