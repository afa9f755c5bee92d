// Stand-in for Fetch2's (com.tonyodev.fetch2.exception) FetchException: thrown when a closed Fetch is used.
package com.tonyodev.fetch2.exception

open class FetchException(message: String) : RuntimeException(message)
