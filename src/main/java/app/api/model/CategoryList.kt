package app.api.model

/** The API's CategoryList is the one in my.gardatra.grandlibrary.data.entities. */
typealias CategoryList = my.gardatra.grandlibrary.data.entities.CategoryList
