package app.api.model

/** The API's Category is the one in my.gardatra.grandlibrary.data.entities. */
typealias Category = my.gardatra.grandlibrary.data.entities.Category
