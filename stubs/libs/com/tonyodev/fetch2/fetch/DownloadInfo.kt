// Stand-in for Fetch2's download record (com.tonyodev.fetch2.database.DownloadInfo), kept by FetchImpl.
package com.tonyodev.fetch2.fetch

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Extras
import org.json.JSONObject

class DownloadInfo(
    override val id: Int,
    override val namespace: String,
    override val url: String,
    override val file: String,
    override val priority: Priority,
    override val networkType: NetworkType,
    override val extras: Extras,
    override val created: Long
) : Download {
    override var status: Status = Status.NONE
    override var error: Error = Error.NONE
    override var downloaded: Long = 0L
    override var total: Long = -1L

    override val progress: Int
        get() = when {
            status == Status.COMPLETED -> 100
            total > 0 -> ((downloaded * 100) / total).toInt().coerceAtMost(100)
            else -> -1
        }

    fun copy(): DownloadInfo = DownloadInfo(id, namespace, url, file, priority, networkType, extras, created).also {
        it.status = status
        it.error = error
        it.downloaded = downloaded
        it.total = total
    }

    /**
     * Gives an empty DownloadBlock, one per download; Fetch2's blocks carry their own byte range
     * and downloaded bytes.
     */
    fun block(): DownloadBlock = object : DownloadBlock {}

    /**
     * In this stub, records are saved as this JSON and read back by fromJson; Fetch2 stores them
     * in a Room database.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("namespace", namespace).put("url", url).put("file", file)
        .put("priority", priority.name).put("networkType", networkType.name).put("created", created)
        .put("status", status.name).put("error", error.name).put("downloaded", downloaded).put("total", total)
        .put("extras", JSONObject(extras.getMap()))

    override fun toString(): String =
        "Download(id=$id, namespace=$namespace, url=$url, file=$file, status=$status, error=$error, " +
            "downloaded=$downloaded, total=$total, progress=$progress, extras=$extras)"

    companion object {
        fun fromRequest(namespace: String, request: Request) = DownloadInfo(
            request.id, namespace, request.url, request.file, request.priority, request.networkType, request.extras,
            System.currentTimeMillis()
        )

        fun fromJson(json: JSONObject): DownloadInfo {
            val extrasJson = json.getJSONObject("extras")
            val extras = LinkedHashMap<String, String>()
            extrasJson.keys().forEach { extras[it] = extrasJson.getString(it) }
            return DownloadInfo(
                json.getInt("id"), json.getString("namespace"), json.getString("url"), json.getString("file"),
                Priority.valueOf(json.getString("priority")), NetworkType.valueOf(json.getString("networkType")),
                Extras(extras), json.getLong("created")
            ).also {
                it.status = Status.valueOf(json.getString("status"))
                it.error = Error.valueOf(json.getString("error"))
                it.downloaded = json.getLong("downloaded")
                it.total = json.getLong("total")
            }
        }
    }
}
