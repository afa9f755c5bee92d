package app.api.model

/** The API's IndexItem is the one in my.gardatra.grandlibrary.data.entities. */
typealias IndexItem = my.gardatra.grandlibrary.data.entities.IndexItem
