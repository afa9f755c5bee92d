/*
 * Maps the banners response and stored part rows into the reader's Banner and Part models. A
 * banner's type is matched to a BannerTargetType name, ignoring case. If nothing matches, it
 * becomes EXTERNAL when the target has a URL and INTERNAL otherwise. Target books that
 * toBookDetails rejects are dropped.
 */
package app.ui.util

import app.book.dao.PartEntity
import app.reader.model.Banner
import app.reader.model.BannerTarget
import app.reader.model.BannerTargetType
import app.reader.model.BannersData
import app.reader.model.Part

/** Banners and stored parts to the reader's model. */

fun app.api.model.BannersData.toBannersData(): BannersData = BannersData(status, code, data.map { banner ->
    Banner(
        bannerId = banner.id, title = banner.title, creationDate = banner.createdAt, updateDate = banner.updatedAt,
        imageUrl = banner.imageUrl,
        target = BannerTarget(
            title = banner.title,
            type = BannerTargetType.values().firstOrNull { it.name.equals(banner.type, true) }
                ?: if (banner.target?.url != null) BannerTargetType.EXTERNAL else BannerTargetType.INTERNAL,
            url = banner.target?.url,
            booksList = banner.target?.books?.mapNotNull { toBookDetails(it) }
        )
    )
})

/**
 * pageIds is not set here; use toPartWithPages when the page ids have been read.
 */
fun PartEntity.toPart(): Part = Part(id = id, title = name, pdfUrl = pdfUrl)

fun PartEntity.toPartWithPages(pageIds: List<Long>): Part = Part(id = id, title = name, pageIds = pageIds, pdfUrl = pdfUrl)
