package app.di

/** The Gson deserializers ApiModule registers, under the names it calls them by. */
typealias DateAdapter = my.gardatra.grandlibrary.app.di.DateDeserializer
typealias BannerTargetAdapter = my.gardatra.grandlibrary.app.di.BannerTargetDeserializer
