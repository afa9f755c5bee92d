// Stand-in for Fetch2's (com.tonyodev.fetch2) Download: a read-only view of one download record.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

interface Download {
    val id: Int
    val namespace: String
    val url: String
    val file: String
    val status: Status
    val error: Error
    val downloaded: Long
    /** -1 while the size is not known. */
    val total: Long
    /** 0..100; -1 while the size is not known. */
    val progress: Int
    val priority: Priority
    val networkType: NetworkType
    val extras: Extras
    val created: Long
}
