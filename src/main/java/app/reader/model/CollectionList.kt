/*
 * One page of collections together with the paging details: current and last page, the URLs of
 * neighbouring pages, the item range and the total count.
 */
package app.reader.model

/**
 * The URL fields other than firstPageUrl are nullable, so any of them may be absent.
 */
data class CollectionList(
    var currentPage: Int,
    var data: List<Collections>,
    var firstPageUrl: String,
    var from: Int,
    var lastPage: Int,
    var lastPageUrl: String?,
    var links: List<Links>,
    var nextPageUrl: String?,
    var path: String?,
    var perPage: String?,
    var prevPageUrl: String?,
    var to: Int,
    var total: Int
)
