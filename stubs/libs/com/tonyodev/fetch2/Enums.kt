// Stand-in for Fetch2's (com.tonyodev.fetch2) Priority, NetworkType, Status and Error enums.
package com.tonyodev.fetch2

enum class Priority(val value: Int) { LOW(-1), NORMAL(0), HIGH(1) }

/** GLOBAL_OFF as the global type means each request's own type applies. */
enum class NetworkType(val value: Int) { GLOBAL_OFF(-1), ALL(0), WIFI_ONLY(1), UNMETERED(2) }

/** Declaration order is relied on by callers that switch on ordinal(). */
enum class Status(val value: Int) {
    NONE(0), QUEUED(1), DOWNLOADING(2), PAUSED(3), COMPLETED(4), CANCELLED(5), FAILED(6), REMOVED(7), DELETED(8), ADDED(9)
}

enum class Error(val value: Int) {
    UNKNOWN(-1), NONE(0), FILE_NOT_CREATED(1), CONNECTION_TIMED_OUT(2), UNKNOWN_HOST(3), HTTP_NOT_FOUND(4),
    WRITE_PERMISSION_DENIED(5), NO_NETWORK_CONNECTION(6), EMPTY_RESPONSE_FROM_SERVER(7), REQUEST_NOT_SUCCESSFUL(8),
    REQUEST_ALREADY_EXIST(9), FETCH_ALREADY_EXIST(10)
}
