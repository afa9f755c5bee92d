// Stand-in for Fetch2 core's (com.tonyodev.fetch2core) StorageResolver and DefaultStorageResolver: creating and
// deleting the files that downloads are written to.
package com.tonyodev.fetch2core

import android.content.Context
import java.io.File
import java.io.IOException

interface StorageResolver {
    /** Makes sure the file (and its folders) exist and returns its path. */
    fun createFile(file: String, increment: Boolean): String

    fun deleteFile(file: String): Boolean
}

open class DefaultStorageResolver(val context: Context, val defaultTempDir: String) : StorageResolver {

    override fun createFile(file: String, increment: Boolean): String {
        var target = File(file)
        if (increment && target.exists()) {
            // name.ext -> name (1).ext, name (2).ext, ...
            val base = target.nameWithoutExtension
            val ext = target.extension.let { if (it.isEmpty()) "" else ".$it" }
            var n = 1
            while (target.exists()) target = File(target.parentFile, "$base ($n)$ext").also { n++ }
        }
        target.absoluteFile.parentFile?.let { if (!it.exists() && !it.mkdirs()) throw IOException("cannot create folder $it") }
        if (!target.exists() && !target.createNewFile()) throw IOException("cannot create file $target")
        return target.path
    }

    override fun deleteFile(file: String): Boolean {
        val target = File(file)
        return target.exists() && target.delete()
    }
}
