// Stand-in for Fetch2 core's (com.tonyodev.fetch2core) Extras: the string key/value data kept with a download.
package com.tonyodev.fetch2core

class Extras(data: Map<String, String>) {
    private val data: Map<String, String> = LinkedHashMap(data)

    /** A copy of the key/value pairs. */
    fun getMap(): Map<String, String> = LinkedHashMap(data)

    override fun equals(other: Any?): Boolean = other is Extras && other.data == data
    override fun hashCode(): Int = data.hashCode()
    override fun toString(): String = data.toString()
}
