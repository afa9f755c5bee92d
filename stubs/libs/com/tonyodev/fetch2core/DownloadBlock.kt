// Stand-in for Fetch2 core's (com.tonyodev.fetch2core) DownloadBlock: the byte range of a download written so far.
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val startByte: Long
    val endByte: Long
    val downloadedBytes: Long
}
