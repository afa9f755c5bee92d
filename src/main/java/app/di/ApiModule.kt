/*
 * Builds the dependency-injection module that supplies one shared network client and eight
 * Retrofit service interfaces, each declared with single. The OkHttpClient definition comes first,
 * and every service block fetches it with get, so all services send their requests through that
 * one client. Each service block then repeats the same steps: decode the embedded string into a
 * base URL, build a Gson with the Date and BannerTarget adapters, hand both to a Retrofit builder
 * and ask Retrofit for an implementation of one API interface. A change to the base URL or to the
 * adapters must therefore be made in all eight blocks alike.
 */
package app.di

import app.api.model.BannerTarget
import app.ui.util.createModule
import app.ui.util.decodeUrl
import com.google.gson.GsonBuilder
import java.util.Date
import my.gardatra.grandlibrary.data.api.AuthenticationAPI
import my.gardatra.grandlibrary.data.api.AuthorsAPI
import my.gardatra.grandlibrary.data.api.BannersApi
import my.gardatra.grandlibrary.data.api.BooksAPI
import my.gardatra.grandlibrary.data.api.CategoryAPI
import my.gardatra.grandlibrary.data.api.CollectionsAPI
import my.gardatra.grandlibrary.data.api.PagesApi
import my.gardatra.grandlibrary.data.api.UserDataSyncAPI
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Exposes the module through the apiModule property and keeps no other state.
 */
object ApiModule {
    val apiModule = createModule {
        // The explicit OkHttpClient type argument fixes the type this client is registered under,
        // which must match the get<OkHttpClient>() lookups in the service blocks below.
        single<OkHttpClient> {
            OkHttpClientDefinition(this, it)
        }

        // Builds the CategoryAPI service. The block's last expression is the value it registers,
        // and its type is inferred from that expression, so retrofit.create must stay the final
        // line.
        single {
            // The shared client is resolved only when this service is built, so a failure while
            // constructing the client shows up on first use of any service.
            val client = get<OkHttpClient>()
            // Retrofit's baseUrl throws IllegalArgumentException unless the decoded text is a
            // valid HTTP or HTTPS URL whose path ends in a slash, so any edit to the string must
            // keep both properties after decodeUrl runs.
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(CategoryAPI::class.java)
        }
        // Builds AuthorsAPI the same way. The Date adapter is registered with registerTypeAdapter,
        // so Gson uses it only for values of exactly java.util.Date and not for its subclasses.
        single {
            val client = get<OkHttpClient>()
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(AuthorsAPI::class.java)
        }

        single {
            // Builds BooksAPI. GsonConverterFactory accepts every type, so Gson handles all
            // request and response bodies of this interface.
            val client = get<OkHttpClient>()
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(BooksAPI::class.java)
        }

        // Builds AuthenticationAPI. These calls use the same shared client as every other service,
        // so the client's settings apply to them too.
        single {
            val client = get<OkHttpClient>()
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(AuthenticationAPI::class.java)
        }

        // Builds BannersApi. The BannerTarget adapter is registered in every block, not only this
        // one, so BannerTarget values are read the same way in any service's responses.
        single {
            val client = get<OkHttpClient>()
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(BannersApi::class.java)
        }
        // Builds PagesApi. Each block creates its own Gson and Retrofit instances, so this service
        // shares only the client and the decoded address text with the others.
        single {
            val client = get<OkHttpClient>()
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(PagesApi::class.java)
        }
        // Builds CollectionsAPI. retrofit.create rejects anything that is not an interface and
        // returns a proxy that turns calls into HTTP requests against the base URL. Annotations
        // are parsed on each method's first call, so a malformed one fails then, not here.
        single {
            val client = get<OkHttpClient>()
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(CollectionsAPI::class.java)
        }
        // Builds UserDataSyncAPI, the last of the eight services. It is registered under
        // UserDataSyncAPI because that is the type of the block's final expression.
        single {
            val client = get<OkHttpClient>()
            val decode =
                "OoT{Z{YwizGAF6b6Vi<hpjDrxlVuNk`5{r=lf{Rh3iwv@unsvpzu4lF5zjZv{tj6`hzw_p_6g}S9<6".decodeUrl()

            // Create a GsonBuilder and register adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(BannerTarget::class.java, BannerTargetAdapter())
                .create()
            GsonConverterFactory.create()

            // Build the Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(decode)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            // Create the API instance through Retrofit
            retrofit.create(UserDataSyncAPI::class.java)
        }


    }

}
