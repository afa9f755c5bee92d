/*
 * Dialog button handler that asks ActivityManager to clear this app's user data, ignoring which
 * button was pressed.
 */
package app.ui.auth.login

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity

class ClearAppDataClickListener(val activity: LogInActivity): DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {
        // Failures are only printed, never reported to the user.
        try {
            (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
