// Stand-in for Fetch2 core's (com.tonyodev.fetch2core) FetchCoreUtils helpers that the app calls.
@file:JvmName("FetchCoreUtils")

package com.tonyodev.fetch2core

import android.content.Context

/** The folder for temporary download data inside the app's files folder. */
fun getFileTempDir(context: Context): String = "${context.filesDir.absolutePath}/_fetchData/temp"
