package app.core.lib.ui.auth.login

import android.util.Log
import android.view.View
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity

/**
 * The Twitter button of the login screen. The app has no Twitter sign-in service or endpoint, so a
 * tap only tells the user the task could not be done.
 */
class TwitterLoginClickListener(private val activity: LogInActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        Log.d("LogInActivity", "Twitter sign-in is not available")
        activity.authViewModel.showErrorMessage(R.string.task_failed)
    }
}
