// Stand-in for Fetch2's (com.tonyodev.fetch2) Request: what to fetch (url), where to write it (file) and how.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

open class Request(val url: String, val file: String) {
    /** The same url and file always give the same id. */
    val id: Int = url.hashCode() * 31 + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
    var extras: Extras = Extras(emptyMap())

    override fun toString(): String = "Request(id=$id, url=$url, file=$file, priority=$priority, networkType=$networkType, extras=$extras)"
}
