// Stand-in for the book store's billing service (the purchase of paid books), which this version
// of the app has not: it answers every book as unpaid, so it gives no download address.
package com.ketabonline.stubs.billing

object BookStore {
    /**
     * The download address of the book [bookSlug] once the user has paid for it; null while it is
     * unpaid, which is always here (its type holds no address).
     */
    @Suppress("UNUSED_PARAMETER")
    fun paidBookAddress(bookSlug: String): Nothing? = null
}
