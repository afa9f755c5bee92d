package app.api.model

/** The API's IndexList is the one in my.gardatra.grandlibrary.data.entities. */
typealias IndexList = my.gardatra.grandlibrary.data.entities.IndexList
