// Stand-in for Fetch2 core's (com.tonyodev.fetch2core) DownloadBlock: one block of a download, handed to the listeners.
package com.tonyodev.fetch2core

interface DownloadBlock
