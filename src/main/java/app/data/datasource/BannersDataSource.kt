/*
 * Loads banners for a language from the API and maps a successful response into BannersData.
 */
package app.data.datasource

import app.data.Result
import app.reader.model.BannersData
import app.ui.util.toApiError
import app.ui.util.toBannersData
import my.gardatra.grandlibrary.data.api.BannersApi

class BannersDataSource(private val bannersApi: BannersApi) : app.data.BannersDataSource {

    override suspend fun getBanners(lang: String): Result<BannersData> = try {
        Result.Success(bannersApi.getBanners(lang).toBannersData())
    } catch (e: Exception) {
        // Any exception, including one thrown while mapping, becomes a failure that carries both
        // the converted error and the exception itself.
        Result.Failure(e.toApiError(), e)
    }
}
