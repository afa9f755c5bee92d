/*
 * Wraps the single banners dependency so it travels as one value.
 */
package app.interactions

data class BannersInteractions(
    val getBanners: app.banner.BannersRepositoryHolder
)
