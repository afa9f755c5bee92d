/*
 * Download event callbacks keyed by file id; empty default bodies let implementers override only
 * needed events.
 */
package app.download

interface DownloadListener {
    fun onFilePathSet(fileId: Long, filePath:String ) {}
     fun onTotalSize(fileId : Long , totalSize : Long? ) {}
    fun onProgress(fileId: Long, percent: Int) {}

    fun onCompleted(fileId: Long) {}

    fun onPaused(fileId: Long) {}

    fun onFailed(fileId: Long) {}
    fun onCanceled(fileId: Long) {}
}
