/*
 * Hosts the signed-in part of the app, with a bottom navigation bar and a container that starts on
 * the home fragment. On creation it requests the messaging token and wires the navigation
 * listener. It forwards sign-in activity results to the shared login view model.
 */
package my.gardatra.grandlibrary.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import app.sync.FcmTokenListener
import app.sync.NavigationItemListener
import app.signup.ui.SignUpFragment
import app.ui.auth.login.LoginFragment
import app.ui.auth.login.LoginViewModel
import app.ui.home.HomeFragment
import app.ui.util.addFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.ketabonline.R
import my.gardatra.grandlibrary.app.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {

    /**
     * Supplied by Koin and scoped to this activity, so it survives configuration changes.
     */
    private val viewModel: LoginViewModel by viewModel()
    private val navigationListener = NavigationItemListener(this)

    companion object {
        const val NO_FLAGS = 0
        const val REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // The token arrives asynchronously; the shared listener gets the completed task, whether
        // it succeeded or failed.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener.INSTANCE)
        // On recreation the fragment manager restores the home fragment itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            val homeFragment = HomeFragment()
            val arguments = Bundle()
            // The flag is false here, so the home fragment is not opened in its user-home mode.
            arguments.putBoolean("arg is user home fragment", false)
            homeFragment.arguments = arguments
            addFragment(
                homeFragment,
                R.id.container,
                "HomeFragment"
            )
        }
        findViewById<BottomNavigationView>(R.id.bottomNav).setOnNavigationItemSelectedListener(navigationListener)
    }

    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is LoginFragment -> fragment
            is SignUpFragment -> fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Logs "null" when no data intent came back, because toString is called on the nullable
        // value.
        Log.d("MainActivity", data.toString())
        // The mode is fixed at 2 here, while the login screen passes the view model's current
        // loginMode.
        viewModel.handleGoogleSignInResult(requestCode, data, 2)
    }
}
