/*
 * Contract for fetching banners with a token; the Result carries success or failure.
 */
package app.data

import app.reader.model.BannersData

interface BannersDataSource {

    suspend fun getBanners(token: String): Result<BannersData>
}
