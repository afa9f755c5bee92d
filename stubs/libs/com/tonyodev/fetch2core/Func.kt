// Stand-in for Fetch2 core's (com.tonyodev.fetch2core) Func and Func2 callbacks: a result handed back on the main thread.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}

fun interface Func2<R> {
    fun call(result: R?)
}
