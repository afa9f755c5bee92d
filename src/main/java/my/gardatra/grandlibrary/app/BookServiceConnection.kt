/*
 * Receives connect and disconnect callbacks for the binding to BookDownloadService that
 * MainApplication opens, logging both and ignoring the returned binder.
 */
package my.gardatra.grandlibrary.app

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

class BookServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        Log.d("application", "service connected")
    }
    override fun onServiceDisconnected(name: ComponentName?) {
        Log.d("application", "service disconnected")
    }
}
