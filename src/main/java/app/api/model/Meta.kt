package app.api.model

/** The API's Meta is the one in my.gardatra.grandlibrary.data.entities. */
typealias Meta = my.gardatra.grandlibrary.data.entities.Meta
