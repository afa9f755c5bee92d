/*
 * Holds one Context for the whole process and returns it non-null through context.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak") object ContextHolder { var appContext: Context? = null
    /**
     * appContext must be set before this is read; otherwise the !! throws NullPointerException.
     */
    val context: Context get() = appContext!! }
