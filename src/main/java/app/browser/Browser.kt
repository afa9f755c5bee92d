/*
 * Opens a web address in whichever activity handles view intents, and otherwise shows a short
 * toast. openUrl first probes with isBrowserInstalled, which resolves a fixed test link against
 * the package manager, then normalizes the scheme and starts the intent.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.ketabonline.R

class Browser {
    companion object BrowserHelper {
        // Java callers reach these functions as Browser.helper.
        @JvmField val helper = this

        // Checks whether any activity can handle a web link
        fun isBrowserInstalled(context: Context): Boolean? {
            val uri = Uri.parse("https://books.example/ar")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val packageManager = context.packageManager
            // Yields true when at least one activity resolves for the probe intent; the comparison
            // itself never produces null.
            return intent.resolveActivity(packageManager) != null
        }

        fun openUrl(context: Context, url: String) {
            Log.e("isBrowserInstalled", "" + isBrowserInstalled(context))
            if (isBrowserInstalled(context) == true) {
                try {
                    val defaultBrowserIntent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                url // Use the URL as is
                            } else {
                                "https://$url" // Prepend https:// to make it a valid URL
                            }
                        )
                    )
                    context.startActivity(defaultBrowserIntent)
                } catch (e: Exception) {
                    // A failure while parsing or launching is printed to the stack trace and not
                    // rethrown, so the caller cannot tell it happened.
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.no_browser_found),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
