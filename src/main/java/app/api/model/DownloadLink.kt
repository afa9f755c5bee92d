package app.api.model

/** The API's DownloadLink is the one in my.gardatra.grandlibrary.data.entities. */
typealias DownloadLink = my.gardatra.grandlibrary.data.entities.DownloadLink
